package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import art.counterstrikescreen.wallpers.ui.MainActivity;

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

import stub.WallpaperServer;

/** Drives the app as a phone does: the stub server on the base URL's port, the launcher, the looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    protected WallpaperServer server;

    /** The port of the base URL, which points at this machine. */
    protected static int basePort() {
        return URI.create(context().getString(R.string.base)).getPort();
    }

    protected WallpaperServer startServer() throws IOException {
        server = new WallpaperServer(new File("stubs/samples"), basePort(), 3, 2);
        return server;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        Glide.tearDown();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as the phone's launcher does. */
    protected static Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Waits out the splash and opens the activity that it started. */
    protected static FragmentActivity mainScreen(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return started(next);
    }

    /** Opens the activity that an intent names, as the system does. */
    protected static FragmentActivity started(Intent intent) {
        try {
            Class<? extends FragmentActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
            FragmentActivity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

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
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /** Whether Glide's request into this view has completed. */
    protected static boolean loaded(ImageView view) {
        return view.getTag() instanceof Request && ((Request) view.getTag()).isComplete();
    }
}
