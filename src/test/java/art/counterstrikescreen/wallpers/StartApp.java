package art.counterstrikescreen.wallpers;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import art.counterstrikescreen.wallpers.entities.Wallpapers;

import org.junit.Test;

/**
 * The start command (README), not a test: starts the stub server with stubs/samples and the app
 * from its launcher, then prints what the main screen shows.
 */
public class StartApp extends PhoneTest {

    @Test
    public void run() throws Exception {
        startServer();
        FragmentActivity main = mainScreen(launch());
        PagerTabStrip strip = (PagerTabStrip) ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0);
        System.out.println("Main screen, pages: " + ((TextView) strip.getChildAt(1)).getText()
                + " | " + ((TextView) strip.getChildAt(2)).getText());
        GridView grid = latestGrid(main);
        System.out.println("Latest grid: " + grid.getCount() + " wallpapers");
        for (int i = 0; i < grid.getCount(); i++) {
            Wallpapers wallpaper = (Wallpapers) grid.getItemAtPosition(i);
            System.out.println("  cell " + i + ": " + wallpaper.imageUrl + " (id " + wallpaper.wallpaperId
                    + ", info \"" + wallpaper.info + "\"), image loaded: "
                    + (i < grid.getChildCount() && loaded((ImageView) grid.getChildAt(i))));
        }
    }
}
