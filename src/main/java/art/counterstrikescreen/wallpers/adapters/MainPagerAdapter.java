/*
 * Supplies a fixed two-page tab pager. Position 0 gets a wallpaper list fragment, and every other
 * position gets a favorites fragment. Page titles come from string resources through the stored
 * context. Because getCount returns 2, getItem and getPageTitle are only asked for positions 0 and
 * 1.
 */
package art.counterstrikescreen.wallpers.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import art.counterstrikescreen.wallpers.R;
import art.counterstrikescreen.wallpers.ui.FavoritesFragment;
import art.counterstrikescreen.wallpers.ui.WallpaperListFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public MainPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps the fragments it creates in the manager, so a new instance
        // here is normally built only when a page is first needed.
        Fragment result;
        if (position == 0)
            result = new WallpaperListFragment();
        else result = new FavoritesFragment();

        return result;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Both branches overwrite this empty default, so a title is always read from resources.
        CharSequence result = "";
        if (position == 0) {
            result = context.getString(R.string.latest);
        } else
            result = context.getString(R.string.favorite);

        return result;
    }

}
