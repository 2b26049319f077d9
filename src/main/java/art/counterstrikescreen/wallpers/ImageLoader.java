package art.counterstrikescreen.wallpers;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Static entry points. Each casts the result of Glide.with to GlideRequestManager and throws
 * ClassCastException if it is another type.
 */
public final class ImageLoader {
    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
