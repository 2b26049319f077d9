package art.counterstrikescreen.wallpers.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import art.counterstrikescreen.wallpers.R;
import art.counterstrikescreen.wallpers.adapters.MainPagerAdapter;

/**
 * The main screen: the latest and favorite pages, with their titles in a tab strip.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a ViewPager with id pager. Otherwise the cast on the next line gets
        // null and setAdapter throws.
        setContentView(R.layout.activity_main);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new MainPagerAdapter(getSupportFragmentManager(), this));
    }
}
