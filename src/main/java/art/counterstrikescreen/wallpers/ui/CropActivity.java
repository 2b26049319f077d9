/*
 * Lets the user crop one wallpaper image and set the result as the device wallpaper. onCreate
 * reads the image_url extra and loads the base string plus that path as a bitmap into the crop
 * view. When the bitmap is ready, it hides the progress view and shows the set button. onClick
 * crops, sets and sizes the wallpaper, may show an ad, and closes. A missing extra or any error
 * while setting shows the failure toast and finishes the screen.
 */
package art.counterstrikescreen.wallpers.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import art.counterstrikescreen.wallpers.GlideRequestOptions;
import art.counterstrikescreen.wallpers.ImageLoader;
import art.counterstrikescreen.wallpers.R;

import com.appodeal.ads.Appodeal;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edmodo.cropper.CropImageView;

public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = findViewById(R.id.cropImageView);
        // Without extras, or without an image_url string, there is nothing to load, so the screen
        // closes at once.
        if (getIntent().getExtras() == null) {
            showFailure();
            return;
        } else {
            String url = getIntent().getExtras().getString("image_url");
            if (url == null) {
                showFailure();
                return;
            }

            // The path is appended straight to the base string with no separator added. For
            // example, a path "w/1.jpg" is requested as the base string followed by "w/1.jpg".
            ImageLoader.with(this)
                    .asBitmap()
                    .applyOptions(new GlideRequestOptions())
                    .loadString(String.format("%s%s", getString(R.string.base), url))
                    .placeholder(R.drawable.placeholder)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // The set button becomes visible only after the bitmap is in the crop
                            // view.
                            cropImageView.setImageBitmap(resource);

                            findViewById(R.id.progressCrop).setVisibility(View.GONE);
                            findViewById(R.id.set_img_btn).setVisibility(View.VISIBLE);

                        }
                    });
        }
    }

    private void showFailure() {
        Toast.makeText(this, getString(R.string.crop_image_failure), Toast.LENGTH_SHORT).show();
        finish();
    }


    @Override
    public void onClick(View v) {

        // Without the crop view there is nothing to crop, so the screen reports failure and
        // closes.
        if (cropImageView == null) {
            showFailure();
            return;
        }

        Bitmap cropped;
        try {
            cropped = cropImageView.getCroppedImage();
            WallpaperManager manager = WallpaperManager.getInstance(this);

            manager.setBitmap(cropped);
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            // When the crop is wider than the screen, the screen size is suggested. On a 1080x1920
            // screen, a 1500x2000 crop suggests 1080x1920, while a 720x1280 crop suggests
            // 720x1280.
            if (metrics.widthPixels < cropped.getWidth()) {
                manager.suggestDesiredDimensions(metrics.widthPixels, metrics.heightPixels);
            } else {
                manager.suggestDesiredDimensions(cropped.getWidth(), cropped.getHeight());
            }

            Toast.makeText(this, getString(R.string.wallpaper_is_set), Toast.LENGTH_SHORT).show();

        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            showFailure();
            return;
        }

        // Ad type 3 is shown only if it is already loaded. The screen finishes either way.
        if (Appodeal.isLoaded(3)) {
            Appodeal.show(this, 3);
        }

        finish();
    }
}
