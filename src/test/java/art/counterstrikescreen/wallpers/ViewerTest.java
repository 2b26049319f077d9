package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import art.counterstrikescreen.wallpers.database.ContentProvider;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The viewer's like, info, download and share buttons. */
public class ViewerTest extends PhoneTest {

    private static int icon(FragmentActivity viewer) {
        return shadowOf(((ImageView) viewer.findViewById(R.id.fab_btn_like)).getDrawable()).getCreatedFromResId();
    }

    private static int storedFavorites() {
        try (Cursor cursor = context().getContentResolver().query(
                Uri.withAppendedPath(ContentProvider.CONTENT_URI, "News"), null, "imageResId = ?", new String[]{"/img/green.jpg"}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void likeStoresTheWallpaperASecondPressRemovesItAndTheIconFollowsThePage() throws Exception {
        startServer();
        FragmentActivity viewer = openViewer(mainScreen(launch()), 1);
        assertEquals(R.drawable.ic_favorite_border_white_24dp, icon(viewer));

        viewer.findViewById(R.id.fab_btn_like).performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_white_24dp, icon(viewer));
        assertEquals(1, storedFavorites());

        ViewPager pager = viewer.findViewById(R.id.pager);
        pager.setCurrentItem(0, false);
        assertEquals(R.drawable.ic_favorite_border_white_24dp, icon(viewer));
        pager.setCurrentItem(1, false);
        assertEquals(R.drawable.ic_favorite_white_24dp, icon(viewer));

        viewer.findViewById(R.id.fab_btn_like).performClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_border_white_24dp, icon(viewer));
        assertEquals(0, storedFavorites());
    }

    @Test
    public void infoToastsTheWallpapersInfoOrTheNoInfoText() throws Exception {
        startServer();
        FragmentActivity viewer = openViewer(mainScreen(launch()), 1);
        viewer.findViewById(R.id.fab_btn_info).performClick();
        assertEquals("Green sample wallpaper", ShadowToast.getTextOfLatestToast());
        ((ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(0);
        viewer.findViewById(R.id.fab_btn_info).performClick();
        assertEquals("No info for this wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAsksForStorageThenSavesTheJpegOnceAndARefusalToastsTheFailure() throws Exception {
        startServer();
        FragmentActivity viewer = openViewer(mainScreen(launch()), 1);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        viewer.findViewById(R.id.fab_btn_download).performClick();
        assertEquals(1, shadowOf(viewer).getLastRequestedPermission().requestCode);
        viewer.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());

        shadowOf(viewer.getApplication()).grantPermissions(storage);
        viewer.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(idleUntil(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast())));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CS Wallpapers/green.jpg");
        assertTrue(saved.length() > 0);

        viewer.findViewById(R.id.fab_btn_download).performClick();
        assertTrue(idleUntil(() -> "Image already saved".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void shareWritesTheTemporaryFileAndStartsTheChooserWithTheFileProvidersUri() throws Exception {
        startServer();
        FragmentActivity viewer = openViewer(mainScreen(launch()), 2);
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.fab_btn_share).performClick();
        Intent[] chooser = new Intent[1];
        assertTrue(idleUntil(() -> (chooser[0] = shadowOf(viewer).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://art.counterstrikescreen.wallpers.FileProvider/external/temporary_file.jpg", uri.toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg").length() > 0);
        assertFalse(viewer.findViewById(R.id.progress_layout).isShown());
    }
}
