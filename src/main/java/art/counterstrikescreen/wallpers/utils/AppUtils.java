/*
 * Provides static helpers over the default shared preferences, plus network and package queries.
 * saveRepeatAndSteps stores the two settings that shouldShowInterstitial reads, alongside a swipe
 * counter that shouldShowInterstitial increments.
 */
package art.counterstrikescreen.wallpers.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

public class AppUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void clearPreferences(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    public static void saveRepeatAndSteps(Context context, int repeat, int steps) {
        getPreferences(context).edit()
                .putInt("REPEAT_KEY", repeat)
                .putInt("STEPS_KEY", steps)
                .apply();
    }

    /**
     * Each call counts one swipe and returns true on every repeat-th swipe up to steps*repeat. For
     * example, repeat 3 and steps 2 give true on swipes 3 and 6 and false afterwards. A zero for
     * either setting, the default, always gives false. The counter persists and is reset only by
     * clearPreferences.
     */
    public static boolean shouldShowInterstitial(Context context) {
        int swipeCount = getPreferences(context).getInt("SWIPE_COUNT", 0);
        getPreferences(context).edit().putInt("SWIPE_COUNT", ++swipeCount).apply();

        int repeat = getPreferences(context).getInt("REPEAT_KEY", 0);
        int steps = getPreferences(context).getInt("STEPS_KEY", 0);
        return ((repeat != 0) && (steps != 0))
                && (swipeCount <= steps * repeat)
                && ((swipeCount % repeat) == 0);
    }

    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // False when the connectivity service is missing, no network is active, or the active one
        // is not connected.
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static String getAppPackageName(Context context) {
        // This fallback is returned whenever the package lookup throws.
        String appPackage = "undefined";
        try {
            appPackage = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception ex) {
        }
        return appPackage;
    }
}
