/*
 * The start screen. It initializes the Appodeal SDK, clears stored preferences through AppUtils,
 * and opens MainActivity four seconds after the network is found available. When offline at start,
 * it shows a warning and waits for the retry button to find a connection before starting that
 * delay.
 */
package art.counterstrikescreen.wallpers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import art.counterstrikescreen.wallpers.R;
import art.counterstrikescreen.wallpers.utils.AppUtils;

import com.appodeal.ads.Appodeal;

public class SplashActivity extends AppCompatActivity {

    /**
     * The handler is kept as a field so onDestroy can cancel the delayed navigation it holds.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        String MY_APP_KEY = getString(R.string.appodeal_api_key);
        int adTypes = 7;
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.initialize(this, MY_APP_KEY, adTypes);
        AppUtils.clearPreferences(this);

        View noInternetWarning = findViewById(R.id.no_inet_warn);
        if (AppUtils.isNetworkAvailable(this)) {
            noInternetWarning.setVisibility(View.GONE);
            navigateToMain();
        } else {
            noInternetWarning.setVisibility(View.VISIBLE);
            // The retry listener is set only when the device is offline at start. Pressing it
            // while still offline does nothing.
            findViewById(R.id.retry_btn).setOnClickListener(view -> {
                if (AppUtils.isNetworkAvailable(SplashActivity.this)) {
                    noInternetWarning.setVisibility(View.GONE);
                    navigateToMain();
                }
            });
        }

    }

    private void navigateToMain() {
        // The delayed task opens MainActivity after 4000 milliseconds and then finishes the
        // splash, so Back from the main screen does not return here.
        handler.postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 4000);
    }

    /**
     * Back during the delay leaves the splash, so the main screen is not opened after all.
     */
    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message of this handler, including the
        // delayed navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
