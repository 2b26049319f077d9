/*
 * Shares or saves a wallpaper after loading it through Glide as a full bitmap, from the base
 * string resource plus the relative url. shareImage writes a temporary JPEG on external storage
 * and opens a share chooser. saveImage writes the JPEG under Pictures on a background AsyncTask,
 * then shows a toast with the outcome and possibly an ad. Both methods show the activity's
 * progress_layout before loading and hide it when the work ends, so the activity must contain that
 * view.
 */
package art.counterstrikescreen.wallpers.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import art.counterstrikescreen.wallpers.R;

import com.appodeal.ads.Appodeal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static void shareImage(Activity activity, final String url) {
        // The spinner is shown only while the activity is alive; the later hide checks visibility
        // first, so a skipped show causes no error.
        if (!activity.isFinishing()) {
            activity.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        }
        loadBitmap(activity, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap finalBitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 gives the largest JPEG, and the whole encoded image is held in
                // memory before it is written.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // The fixed name means each share overwrites the previous temporary file.
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                try {
                    // A false result (file already exists) is ignored; the stream below overwrites
                    // the old contents.
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "art.counterstrikescreen.wallpers.FileProvider", f));
                    } else {
                        // Older versions receive a plain file URI built from the same path.
                        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(String.format("file://%s/temporary_file.jpg", Environment.getExternalStorageDirectory().getPath())));
                    }
                    activity.startActivity(Intent.createChooser(share, "Share Image"));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block hides the spinner both after a successful chooser launch
                    // and after an IOException is printed.
                    if (activity.findViewById(R.id.progress_layout).getVisibility() == View.VISIBLE) {
                        activity.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public static void saveImage(Activity activity, final String url) {
        if (!activity.isFinishing()) {
            activity.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        }
        loadBitmap(activity, url, new SimpleTarget<Bitmap>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {

                // Writing and media scanning run on the thread-pool executor to keep the main
                // thread free. onPostExecute then runs on the main thread to touch views. Result
                // codes are string resource ids that showResult turns directly into toast text.
                new AsyncTask<Void, Void, Integer>() {
                    @Override
                    protected Integer doInBackground(Void... voids) {
                        return saveImageInBackground(voids);
                    }

                    @Override
                    protected void onPostExecute(Integer resultCode) {
                        showResult(resultCode);
                    }

                    protected Integer saveImageInBackground(Void... params) {
                        try {
                            // The folder is Pictures/<app_name> on external storage, created on
                            // the first save; if mkdirs fails, the failure message is returned.
                            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + activity.getString(R.string.app_name));

                            if (!directory.exists() && !directory.mkdirs()) {
                                return R.string.download_image_failure;
                            }

                            // The file name is the url with "/img/" removed, e.g. "/img/abc.jpg"
                            // becomes "abc.jpg".
                            File outputFile = new File(directory, url.replace("/img/", ""));
                            // createNewFile returns false when the file already exists, so saving
                            // the same wallpaper twice reports the "exists" message instead of
                            // overwriting it.
                            if (!outputFile.createNewFile()) {
                                return R.string.download_image_exist;
                            }
                            FileOutputStream outputStream = new FileOutputStream(outputFile);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.flush();
                            } finally {
                                outputStream.close();
                            }
                            // Scanning registers the new file with the media store so gallery apps
                            // can list it; the callback only logs the path and resulting URI.
                            MediaScannerConnection.scanFile(activity, new String[]{outputFile.getAbsolutePath()}, null,
                                    (path, uri) -> {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    });
                        } catch (IOException e) {
                            e.printStackTrace();
                            return R.string.download_image_failure;
                        }

                        return R.string.download_image_success;
                    }

                    protected void showResult(Integer resultCode) {
                        if (activity.findViewById(R.id.progress_layout).getVisibility() == View.VISIBLE) {
                            activity.findViewById(R.id.progress_layout).setVisibility(View.GONE);
                        }
                        // The ad is shown only if Appodeal already reports it loaded for the same
                        // type code, so the toast is not held up by an ad request.
                        if (Appodeal.isLoaded(3)) {
                            Appodeal.show(activity, 3);
                        }

                        Toast.makeText(activity, activity.getString(resultCode), Toast.LENGTH_SHORT).show();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    /**
     * Builds the same base-plus-relative-path address as the list adapter. asBitmap makes Glide
     * decode to a Bitmap, and the target receives it in onResourceReady.
     */
    private static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context)
                .asBitmap()
                .load(String.format("%s%s", context.getString(R.string.base), url))
                .into(target);
    }

}
