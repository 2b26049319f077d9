package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import art.counterstrikescreen.wallpers.entities.Wallpapers;
import art.counterstrikescreen.wallpers.ui.FavoritesFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 6: the favorites tab, fresh on each resume, opening the viewer on a tap. */
public class FavoritesTest extends PhoneTest {

    @Test
    public void theTabShowsTheEmptyWarningThenTheLikedWallpaperOnResumeAndOpensTheViewer() throws Exception {
        startServer();
        ActivityController<? extends FragmentActivity> main = mainScreenController(launch());
        View page = fragment(main.get(), FavoritesFragment.class).getView();
        GridView grid = page.findViewById(R.id.grid_content);
        assertEquals(View.VISIBLE, page.findViewById(R.id.favorite_warning).getVisibility());
        assertEquals(0, grid.getCount());

        openViewer(main.get(), 2).findViewById(R.id.fab_btn_like).performClick();
        main.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.favorite_warning).getVisibility());
        assertEquals(1, grid.getCount());
        assertEquals("/img/red.jpg", ((Wallpapers) grid.getItemAtPosition(0)).imageUrl);

        grid.performItemClick(null, 0, 0);
        FragmentActivity viewer = started(shadowOf(main.get()).getNextStartedActivity());
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(R.drawable.ic_favorite_white_24dp,
                shadowOf(((ImageView) viewer.findViewById(R.id.fab_btn_like)).getDrawable()).getCreatedFromResId());
    }
}
