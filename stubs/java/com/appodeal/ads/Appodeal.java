package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ad SDK, with only the calls the app makes: no ad ever loads, so
 * isLoaded answers false and show shows nothing.
 */
public class Appodeal {

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void onResume(Activity activity, int adTypes) {
    }
}
