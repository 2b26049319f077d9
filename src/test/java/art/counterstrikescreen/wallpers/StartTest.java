package art.counterstrikescreen.wallpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The start and the main screen, from the launcher that the manifest names. */
public class StartTest extends PhoneTest {

    @Test
    public void onlineTheSplashOpensTheMainScreenWithBothPages() throws Exception {
        ViewPager pager = mainScreen(launch()).findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        assertEquals("Latest", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Favorite", ((TextView) strip.getChildAt(2)).getText().toString());
    }

    @Test
    public void offlineTheWarningShowsAndRetryMovesOnOnlyOnceTheNetworkIsBack() throws Exception {
        network(false);
        Activity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.no_inet_warn).getVisibility());
        splash.findViewById(R.id.retry_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        network(true);
        splash.findViewById(R.id.retry_btn).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.no_inet_warn).getVisibility());
        mainScreen(splash);
    }
}
