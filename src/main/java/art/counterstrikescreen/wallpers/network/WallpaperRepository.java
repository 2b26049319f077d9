package art.counterstrikescreen.wallpers.network;

import android.content.Context;

import art.counterstrikescreen.wallpers.entities.WallpaperResponse;
import art.counterstrikescreen.wallpers.utils.AppUtils;

import c.b.f;
import c.b.t;
import c.d;

public class WallpaperRepository {

    interface WallpaperService {
        @f(a = "/wainf")
        c.b_2<WallpaperResponse> getWallpapers(@t(a = "app_id") String app_id);
    }

    public static void loadWallpapers(Context context, d<WallpaperResponse> callback) {
        ServiceFactory.createService(context).getWallpapers(AppUtils.getAppPackageName(context)).a(callback);
    }
}
