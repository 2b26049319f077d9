/*
 * Fetches the wallpaper list asynchronously. loadWallpapers builds a service, sends GET /wainf
 * with the app's package name as app_id, and enqueues the call. The callback then receives the
 * parsed WallpaperResponse or the failure.
 */
package art.counterstrikescreen.wallpers.network;

import android.content.Context;

import art.counterstrikescreen.wallpers.entities.WallpaperResponse;
import art.counterstrikescreen.wallpers.utils.AppUtils;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Callback;

public class WallpaperRepository {

    interface WallpaperService {
        /**
         * The leading slash makes the path absolute, so Retrofit resolves it against the base
         * URL's host and drops any path in that URL.
         */
        @GET("/wainf")
        retrofit2.Call<WallpaperResponse> getWallpapers(@Query("app_id") String app_id);
    }

    public static void loadWallpapers(Context context, Callback<WallpaperResponse> callback) {
        ServiceFactory.createService(context).getWallpapers(AppUtils.getAppPackageName(context)).enqueue(callback);
    }
}
