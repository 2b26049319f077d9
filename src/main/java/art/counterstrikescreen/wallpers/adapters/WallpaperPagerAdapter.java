/*
 * Pages through the wallpaper list full screen, building an ImageFragment from each position's
 * imageUrl. As a state pager it may destroy off-screen fragments and keep only their saved state,
 * and every page title is empty.
 */
package art.counterstrikescreen.wallpers.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import art.counterstrikescreen.wallpers.entities.Wallpapers;
import art.counterstrikescreen.wallpers.ui.ImageFragment;

import java.util.List;

public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {

    private List<Wallpapers> wallpapers;

    public WallpaperPagerAdapter(FragmentManager fragmentManager, List<Wallpapers> wallpapers) {
        super(fragmentManager);
        this.wallpapers = wallpapers;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so changes to it need a notifyDataSetChanged call to keep
        // getCount in step.
        return ImageFragment.newInstance(wallpapers.get(position).imageUrl);

    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
