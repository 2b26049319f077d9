/*
 * Checks the latest tab of the main screen against the stub server, which PhoneTest starts with
 * three sample wallpapers and repeat and steps values of 3 and 2. The tests cover the loaded grid
 * and the preferences it stores, the sorry layout when the server is down or silent, retry once
 * the network is back, and opening the viewer from a cell.
 */
package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import art.counterstrikescreen.wallpers.entities.Wallpapers;
import art.counterstrikescreen.wallpers.ui.ImageFragment;
import art.counterstrikescreen.wallpers.ui.WallpaperListFragment;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The latest grid, from the stub server, and the viewer opened from it. */
public class LatestTest extends PhoneTest {


    @Test
    public void theGridHoldsTheServersWallpapersWithTheirImagesAndStoresRepeatAndSteps() throws Exception {
        startServer();
        GridView grid = latestGrid(mainScreen(launch()));
        // Items follow the server's order: blue, green, red.
        assertEquals(3, grid.getCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(loaded((ImageView) grid.getChildAt(i)));
        }
        assertEquals("/img/blue.jpg", ((Wallpapers) grid.getItemAtPosition(0)).imageUrl);
        assertEquals("Green sample wallpaper", ((Wallpapers) grid.getItemAtPosition(1)).info);
        assertEquals("/img/red.jpg", ((Wallpapers) grid.getItemAtPosition(2)).imageUrl);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context());
        // The server's 3 and 2 are stored under these keys; 0 is the default here, so a value that
        // was never stored reads as 0.
        assertEquals(3, preferences.getInt("REPEAT_KEY", 0));
        assertEquals(2, preferences.getInt("STEPS_KEY", 0));
    }

    @Test
    public void withTheServerDownTheSorryLayoutShowsAndRetryReloadsTheGridOnceTheNetworkIsBack() throws Exception {
        // No server is started, so the load fails, the sorry layout appears and the progress
        // layout is hidden.
        ActivityController<? extends FragmentActivity> main = mainScreenController(launch());
        View page = fragment(main.get(), WallpaperListFragment.class).getView();
        assertTrue(idleUntil(() -> page.findViewById(R.id.sorry_layout).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.findViewById(R.id.progress_layout).getVisibility());

        // Going offline and resuming shows the no-internet warning; a retry with the server up and
        // the network back fills the grid with all three items.
        network(false);
        main.pause().resume();
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_inet_warn).getVisibility());
        startServer();
        network(true);
        page.findViewById(R.id.retry_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, latestGrid(main.get()).getCount());
    }

    @Test
    public void aTapBeforeAnyAnswerShowsTheSorryLayout() throws Exception {
        // A socket bound to the base port listens but never replies, so the list is still waiting
        // when a cell is tapped. The tap shows the sorry layout and starts no activity.
        try (ServerSocket silentServer = new ServerSocket(basePort())) {
            FragmentActivity main = mainScreen(launch());
            View page = fragment(main, WallpaperListFragment.class).getView();
            ((GridView) page.findViewById(R.id.grid_content)).performItemClick(null, 0, 0);
            assertEquals(View.VISIBLE, page.findViewById(R.id.sorry_layout).getVisibility());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void aTapOnACellOpensTheViewerThereAndItsPageLoadsTheImage() throws Exception {
        startServer();
        // Position 1 is green, and the viewer's pager starts at that item.
        FragmentActivity viewer = openViewer(mainScreen(launch()), 1);
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        View page = null;
        // The green page is found among the viewer's fragments by its IMAGE argument rather than
        // by position.
        for (android.support.v4.app.Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImageFragment && "/img/green.jpg".equals(fragment.getArguments().getString("IMAGE"))) {
                page = fragment.getView();
            }
        }
        View shown = page;
        // A loaded page has its progress bar gone, its disabled layout gone and a drawable in its
        // image view.
        assertTrue(idleUntil(() -> shown.findViewById(R.id.progressBarImage).getVisibility() == View.GONE));
        assertEquals(View.GONE, shown.findViewById(R.id.disabled_layout).getVisibility());
        assertTrue(((ImageView) shown.findViewById(R.id.imageView)).getDrawable() != null);
    }
}
