package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the AppMetrica analytics SDK, with only the calls the app makes: nothing is
 * reported anywhere.
 */
public class YandexMetrica {

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void onResumeActivity(Activity activity) {
    }

    public static void onPauseActivity(Activity activity) {
    }
}
