/*
 * Drives the favorites tab of the main screen against the stub server. The first test likes the
 * red wallpaper in the viewer, then pauses and resumes the main screen so the tab reloads, and
 * opens the viewer from the favorite cell. The second stores a favorite directly and goes offline
 * so its thumbnail and viewer page fail. It then brings the server and network back and checks
 * that each retry button reloads its image.
 */
package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import art.counterstrikescreen.wallpers.dao.FavoritesStore;
import art.counterstrikescreen.wallpers.entities.Wallpapers;
import art.counterstrikescreen.wallpers.ui.FavoritesFragment;
import art.counterstrikescreen.wallpers.ui.ImageFragment;

import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The favorites tab, fresh on each resume, opening the viewer on a tap. */
public class FavoritesTest extends PhoneTest {

    @Test
    public void theTabShowsTheEmptyWarningThenTheLikedWallpaperOnResumeAndOpensTheViewer() throws Exception {
        startServer();
        ActivityController<? extends FragmentActivity> main = mainScreenController(launch());
        View page = fragment(main.get(), FavoritesFragment.class).getView();
        GridView grid = page.findViewById(R.id.grid_content);
        // Before any like, the warning shows and the grid is empty.
        assertEquals(View.VISIBLE, page.findViewById(R.id.favorite_warning).getVisibility());
        assertEquals(0, grid.getCount());

        // Position 2 of the latest grid is the red image, as the imageUrl check below confirms.
        openViewer(main.get(), 2).findViewById(R.id.fab_btn_like).performClick();
        // The tab reloads on resume; the pause and resume make the new like show here.
        main.pause().resume();
        assertEquals(View.GONE, page.findViewById(R.id.favorite_warning).getVisibility());
        assertEquals(1, grid.getCount());
        assertEquals("/img/red.jpg", ((Wallpapers) grid.getItemAtPosition(0)).imageUrl);

        // The viewer opened from favorites holds just the one favorite, and its like button shows
        // the ic_favorite_white_24dp drawable because that wallpaper is already liked.
        grid.performItemClick(null, 0, 0);
        FragmentActivity viewer = started(shadowOf(main.get()).getNextStartedActivity());
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(R.drawable.ic_favorite_white_24dp,
                shadowOf(((ImageView) viewer.findViewById(R.id.fab_btn_like)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aThumbnailAndAViewerPageThatFailedOfflineLoadOnRetryOnceTheNetworkIsBack() throws Exception {
        Wallpapers green = new Wallpapers();
        green.imageUrl = "/img/green.jpg";
        green.info = "";
        // The favorite goes straight into the store with no server running, so nothing has been
        // fetched for it.
        FavoritesStore.insert(context(), green);
        ActivityController<? extends FragmentActivity> main = mainScreenController(launch());
        // Offline before the resume, so the reload shows the no-internet warning and Glide's
        // request into the first cell fails.
        network(false);
        main.pause().resume();
        View page = fragment(main.get(), FavoritesFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_inet_warn).getVisibility());
        assertTrue(idleUntil(() -> cell(main.get()) != null && ((Request) cell(main.get()).getTag()).isFailed()));

        ((GridView) page.findViewById(R.id.grid_content)).performItemClick(null, 0, 0);
        FragmentActivity viewer = started(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.no_inet_warn).getVisibility());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // The server starts and the network returns before either retry. The viewer page reloads
        // first, so its progress bar hides, then the grid cell, so its request completes.
        startServer();
        network(true);
        viewer.findViewById(R.id.retry_btn).performClick();
        assertTrue(idleUntil(() -> fragment(viewer, ImageFragment.class).getView().findViewById(R.id.progressBarImage).getVisibility() == View.GONE));
        page.findViewById(R.id.retry_btn).performClick();
        assertTrue(idleUntil(() -> cell(main.get()) != null && loaded(cell(main.get()))));
    }

    /**
     * Returns null while the favorites fragment has no view, which lets idleUntil keep polling
     * instead of throwing.
     */
    private static ImageView cell(FragmentActivity main) {
        View page = fragment(main, FavoritesFragment.class).getView();
        return page == null ? null : (ImageView) ((GridView) page.findViewById(R.id.grid_content)).getChildAt(0);
    }
}
