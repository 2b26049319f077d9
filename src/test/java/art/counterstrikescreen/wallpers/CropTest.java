/*
 * Runs the set-wallpaper flow against the stub server. It goes from the viewer's set button to
 * CropActivity, then checks the toast, the system wallpaper recorded by Robolectric's
 * WallpaperManager shadow, and that the crop screen finishes. A second test starts CropActivity
 * without an image_url extra and expects the failure toast and finish.
 */
package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import art.counterstrikescreen.wallpers.ui.CropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Set as wallpaper, from the viewer's set button through the crop screen. */
public class CropTest extends PhoneTest {

    @Test
    public void theCroppedImageBecomesTheSystemWallpaper() throws Exception {
        startServer();
        FragmentActivity viewer = openViewer(mainScreen(launch()), 0);
        viewer.findViewById(R.id.fab_btn_set).performClick();
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        // The viewer was opened at position 0, the blue image, so the crop intent carries that
        // image's path.
        assertEquals("/img/blue.jpg", intent.getStringExtra("image_url"));
        FragmentActivity crop = started(intent);
        View set = crop.findViewById(R.id.set_img_btn);
        // The set button becomes visible only once the image has loaded on other threads, so it is
        // polled; by then the progress view is gone.
        assertTrue(idleUntil(() -> set.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, crop.findViewById(R.id.progressCrop).getVisibility());

        set.performClick();
        assertEquals("Wallpaper is set", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void withoutAnImageUrlItToastsTheFailureAndCloses() {
        Intent noExtras = new Intent(context(), CropActivity.class);
        // Both an intent with no extras and one with extras but no image_url must take the same
        // failure path.
        Intent noUrl = new Intent(noExtras).putExtra("other", 1);
        for (Intent intent : new Intent[]{noExtras, noUrl}) {
            FragmentActivity crop = started(intent);
            assertEquals("Could not set the wallpaper", ShadowToast.getTextOfLatestToast());
            assertTrue(crop.isFinishing());
        }
    }
}
