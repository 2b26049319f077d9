/*
 * An ImageView that is always measured as a square, taking its height from the width the parent
 * offers.
 */
package art.counterstrikescreen.wallpers.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class GridViewItem extends ImageView {

    /**
     * These three constructors match ImageView's, so the view can be created in code or inflated
     * from layout XML, with or without a default style.
     */
    public GridViewItem(Context context) {
        super(context);
    }

    public GridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is used for both dimensions so the item stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }

}
