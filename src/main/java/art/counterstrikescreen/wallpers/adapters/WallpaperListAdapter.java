/*
 * Binds a list of wallpaper records to cells whose root view, inflated from cell_content, is used
 * as an ImageView. getView reuses a recycled view when one is given. It then asks ImageLoader to
 * fetch the record's image, cross-fading in over a placeholder.
 */
package art.counterstrikescreen.wallpers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import art.counterstrikescreen.wallpers.ImageLoader;
import art.counterstrikescreen.wallpers.R;
import art.counterstrikescreen.wallpers.entities.Wallpapers;

import java.util.List;

public class WallpaperListAdapter extends ArrayAdapter<Wallpapers> {

    private Context context;
    private List<Wallpapers> wallpapers;

    public WallpaperListAdapter(Context context, List<Wallpapers> wallpapers) {
        super(context, R.layout.cell_content, wallpapers);
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView viewItem;
        if (convertView == null) {
            // The casts here assume cell_content's root is an ImageView; a different root type
            // would throw ClassCastException.
            convertView = LayoutInflater.from(context).inflate(R.layout.cell_content, parent, false);
            viewItem = (ImageView) convertView;
        } else {
            viewItem = (ImageView) convertView;
        }

        // The address is plain concatenation of the base resource and the record's relative path,
        // e.g. base B plus imageUrl "/img/a.jpg" gives "B/img/a.jpg", so the slash must appear on
        // exactly one side.
        ImageLoader.with(context)
                .load(String.format("%s%s", context.getString(R.string.base), wallpapers.get(position).imageUrl))
                .crossFade()
                .placeholder(R.drawable.placeholder)
                .into(viewItem);

        return viewItem;
    }
}
