/*
 * Base class for the app's Robolectric tests. It starts the stub WallpaperServer on the port of
 * the app's base URL, launches the manifest's launcher activity and waits out the splash for
 * MainActivity. Each later activity is opened from a parcelled copy of its intent. Helpers find
 * fragments, run the main looper until work done on other threads arrives, and tell whether Glide
 * finished loading into an image view. After each test, the server is stopped if one was started,
 * and Glide is torn down.
 */
package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ImageView;

import art.counterstrikescreen.wallpers.ui.MainActivity;
import art.counterstrikescreen.wallpers.ui.WallpaperListFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.WallpaperServer;

/** Drives the app as a phone does: the stub server on the base URL's port, the launcher, the looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    /**
     * Null until startServer is called; tests that leave it null run with nothing serving the base
     * port.
     */
    protected WallpaperServer server;

    /** The port of the base URL, which points at this machine. */
    protected static int basePort() {
        // Read from the base string resource, so the stub listens where the app sends its
        // requests; URI.getPort returns -1 when the URL names no port.
        return URI.create(context().getString(R.string.base)).getPort();
    }

    protected WallpaperServer startServer() throws IOException {
        // Serves the files in stubs/samples, relative to the working directory, and passes 3 and
        // 2, which LatestTest reads back as the stored repeat and steps values.
        server = new WallpaperServer(new File("stubs/samples"), basePort(), 3, 2);
        return server;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // Glide keeps a process-wide singleton, so tearing it down keeps one test's requests from
        // reaching the next.
        Glide.tearDown();
    }

    protected static void network(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online sets a connected Wi-Fi network as active; offline sets no active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as the phone's launcher does. */
    protected static Activity launch() throws Exception {
        // Uses the package's launch intent, so the test follows the manifest rather than naming
        // the splash class.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Waits out the splash and opens the activity that it started. */
    protected static FragmentActivity mainScreen(Activity splash) {
        return mainScreenController(splash).get();
    }

    protected static ActivityController<? extends FragmentActivity> mainScreenController(Activity splash) {
        // Four seconds of looper time covers the splash's wait. The splash must then have started
        // MainActivity and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return controller(next);
    }

    /** Opens the activity that an intent names, as the system does: the intent reaches it through a parcel. */
    protected static FragmentActivity started(Intent intent) {
        return controller(intent).get();
    }

    protected static ActivityController<? extends FragmentActivity> controller(Intent sent) {
        // The round trip gives the activity a copy rebuilt from the parcel, as the system delivers
        // it, rather than the sender's own Intent object.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            Class<? extends FragmentActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
            // setup takes the activity through create, start and resume; the idle that follows
            // runs the work those steps posted.
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            // A component that names no class on the test classpath fails the test.
            throw new AssertionError(e);
        }
    }

    protected static GridView latestGrid(FragmentActivity main) throws InterruptedException {
        GridView grid = fragment(main, WallpaperListFragment.class).getView().findViewById(R.id.grid_content);
        // Waits until every item has a child view and each child's image request has completed, so
        // callers can read cells by position.
        assertTrue(idleUntil(() -> grid.getCount() > 0 && grid.getChildCount() == grid.getCount() && allLoaded(grid)));
        return grid;
    }

    private static boolean allLoaded(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!loaded((ImageView) grid.getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Opens the viewer from a tap on a cell of the latest grid (blue, green, red). */
    protected FragmentActivity openViewer(FragmentActivity main, int position) throws Exception {
        GridView grid = latestGrid(main);
        // The cell's view, its position, and the position again as the id are passed to the grid's
        // click listener.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return started(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Returns the first fragment of the type in the support fragment manager, and fails the test
     * if there is none.
     */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    protected static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each a 50 ms real sleep plus 50 ms of looper time, about ten seconds
        // of each, then one last check whose result is returned. The sleep lets other threads
        // answer; the looper time delivers what they posted.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /** Whether Glide's request into this view has completed. */
    protected static boolean loaded(ImageView view) {
        // The view's tag holds Glide's request for it; any other tag, or none, counts as not
        // loaded.
        return view.getTag() instanceof Request && ((Request) view.getTag()).isComplete();
    }
}
