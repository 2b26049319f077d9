/*
 * Builds the Retrofit service for the wallpaper API, from either the base string resource or an
 * explicit URL. Each call creates a fresh OkHttp client with 30-second connect and read timeouts,
 * retry on connection failure and a header interceptor. Response bodies are converted with Gson.
 */
package art.counterstrikescreen.wallpers.network;

import okhttp3.OkHttpClient;

import android.content.Context;

import art.counterstrikescreen.wallpers.R;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public abstract class ServiceFactory {
    public static WallpaperRepository.WallpaperService createService(Context context) {
        String baseUrl = context.getString(R.string.base);
        return createServiceForUrl(baseUrl);
    }

    public static WallpaperRepository.WallpaperService createServiceForUrl(String url) {
        // Nothing is cached, so every call builds a separate client with its own connection pool.
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(new OkHttpClient.Builder()
                        // adds the system User-Agent header to every request
                        .addInterceptor((chain) -> chain.proceed(chain.request()
                                .newBuilder()
                                .addHeader("User-Agent", System.getProperty("http.agent"))
                                .build()))
                        .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                        .readTimeout(30000L, TimeUnit.MILLISECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build().create(WallpaperRepository.WallpaperService.class);
    }
}
