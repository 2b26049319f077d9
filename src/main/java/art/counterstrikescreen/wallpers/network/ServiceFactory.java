package art.counterstrikescreen.wallpers.network;

import a.x;

import android.content.Context;

import art.counterstrikescreen.wallpers.R;

import c.m;

import java.util.concurrent.TimeUnit;

public abstract class ServiceFactory {
    public static WallpaperRepository.WallpaperService createService(Context context) {
        String baseUrl = context.getString(R.string.base);
        return createServiceForUrl(baseUrl);
    }

    public static WallpaperRepository.WallpaperService createServiceForUrl(String url) {
        return new m.a_2()
                .a(url)
                .a(new x.a_2()
                        // adds the system User-Agent header to every request
                        .a((chain) -> chain.a(chain.a()
                                .e()
                                .b("User-Agent", System.getProperty("http.agent"))
                                .a()))
                        .a(30000L, TimeUnit.MILLISECONDS)
                        .b(30000L, TimeUnit.MILLISECONDS)
                        .a(true)
                        .a())
                .a(c.a.a.a_2.a())
                .a().a(WallpaperRepository.WallpaperService.class);
    }
}
