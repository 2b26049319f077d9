/*
 * A full-screen pager over a list of wallpapers, with buttons to download, set, favorite, show
 * info and share the current one. onCreate takes the list and the start position from the
 * CELL_OBJECT and POSITION extras and builds a WallpaperPagerAdapter. It keeps the favorite icon
 * in step with FavoritesStore, and page events refresh that icon and may show an ad. Every button
 * acts on the pager's current item. On Android 6.0 and later, download and share first ask for
 * storage write permission and then continue in onRequestPermissionsResult with request codes 1
 * and 2. The offline warning and banner are refreshed on resume.
 */
package art.counterstrikescreen.wallpers.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import art.counterstrikescreen.wallpers.R;
import art.counterstrikescreen.wallpers.dao.FavoritesStore;
import art.counterstrikescreen.wallpers.adapters.WallpaperPagerAdapter;
import art.counterstrikescreen.wallpers.entities.Wallpapers;
import art.counterstrikescreen.wallpers.utils.AppUtils;
import art.counterstrikescreen.wallpers.utils.ImageUtils;

import com.appodeal.ads.Appodeal;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.yandex.metrica.YandexMetrica;

import java.util.List;

public class ImageActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager pager;
    private List<Wallpapers> wallpapers;
    private FloatingActionButton likeButton;
    private View noInternetWarning, bannerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        // Without extras there is no list to page through, so the screen shows the sorry toast and
        // closes.
        if (getIntent() == null || getIntent().getExtras() == null) {
            Toast.makeText(this, getString(R.string.wallpaper_sorry), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // This is null when the extra is missing or cannot be read as a list of parcelables. That
        // case ends the same way as missing extras.
        wallpapers = getIntent().getParcelableArrayListExtra("CELL_OBJECT");
        if (wallpapers == null) {
            Toast.makeText(this, getString(R.string.wallpaper_sorry), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // getInt returns 0 when POSITION is absent, which opens the first page.
        int position = getIntent().getExtras().getInt("POSITION");

        bannerLayout = findViewById(R.id.banner_layout);
        noInternetWarning = findViewById(R.id.no_inet_warn);
        pager = findViewById(R.id.pager);

        WallpaperPagerAdapter wallpapersPager =
                new WallpaperPagerAdapter(getSupportFragmentManager(), wallpapers);

        pager.setAdapter(wallpapersPager);
        // The listener is added after the jump to the start page. That jump is therefore not
        // reported to this activity, so opening the screen does not by itself show an ad.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(this);

        findViewById(R.id.retry_btn).setOnClickListener( view -> {
            if(AppUtils.isNetworkAvailable(ImageActivity.this)){
                noInternetWarning.setVisibility(View.GONE);
                // Pages are built again, so those that failed offline load their image now.
                FragmentTransaction reload = getSupportFragmentManager().beginTransaction();
                // Only ImageFragment pages are detached and reattached, and all of them in one
                // transaction. Each rebuilt page runs its image load again.
                for (Fragment page : getSupportFragmentManager().getFragments()) {
                    if (page instanceof ImageFragment) reload.detach(page).attach(page);
                }
                reload.commit();
            }
        });

        likeButton = findViewById(R.id.fab_btn_like);
        // No page callback has run yet, so the icon for the start page is set here from
        // FavoritesStore.
        if (FavoritesStore.exists(this, wallpapers.get(position).wallpaperId)){
            likeButton.setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            likeButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        }
        Appodeal.show(this, 64);

    }

    /**
     * While scrolling, position is the page at the left edge of the screen. In the middle of a
     * swipe to the next page, the icon still reflects the earlier page until the scroll settles.
     * This callback also refreshes the offline warning, so a dropped connection shows up as the
     * user swipes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateNoInternetWarning();
        if(FavoritesStore.exists(this, wallpapers.get(position).wallpaperId)){
            likeButton.setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            likeButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // An ad is shown on a page change only when AppUtils.shouldShowInterstitial agrees and ad
        // type 3 is already loaded.
        if (AppUtils.shouldShowInterstitial(this) && Appodeal.isLoaded(3)) {
            Appodeal.show(this, 3);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {

        // All buttons share this handler. Each acts on the wallpaper at the pager's current
        // position, and the switch picks the action by view id.
        Wallpapers image = wallpapers.get(pager.getCurrentItem());

        if(image == null){
            Toast.makeText(this, getString(R.string.wallpaper_sorry), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {

            case R.id.fab_btn_download:
                // On Android 6.0 and later without the permission, the request goes out with code
                // 1 and the switch stops here. Saving then continues in
                // onRequestPermissionsResult. Older versions grant the permission at install time,
                // so they save at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                        break;
                    }
                }
                ImageUtils.saveImage(this, image.imageUrl);
                break;
            case R.id.fab_btn_set:
                Intent intent = new Intent(this, CropActivity.class);
                // CropActivity reads this key, image_url, and appends the path to its base string.
                intent.putExtra("image_url", image.imageUrl);
                startActivity(intent);
                break;

            case R.id.fab_btn_like:
                String message;
                // Pressing the button flips the favorite state: a stored wallpaper is deleted and
                // gets the outlined icon, and a new one is inserted and gets the filled icon. The
                // toast reports which of the two happened.
                if (FavoritesStore.exists(this, image.wallpaperId)) {
                    message = getString(R.string.rm_favorite);
                    likeButton.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                    FavoritesStore.deleteById(this, image.wallpaperId);
                } else {
                    message = getString(R.string.add_favorite);
                    likeButton.setImageResource(R.drawable.ic_favorite_white_24dp);
                    FavoritesStore.insert(this, image);
                }
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;

            case R.id.fab_btn_info:

                String info = image.info;
                // An empty info text shows the no_info message instead of an empty toast.
                if (!info.isEmpty()) {
                    Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.no_info), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.fab_btn_share:

                // This follows the same permission steps as download, but with request code 2, so
                // the result handler can tell share from save.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                        break;
                    }
                }
                ImageUtils.shareImage(this, image.imageUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Code 1 granted saves the current item, and code 1 otherwise shows the failure toast.
        // Code 2 granted shares the current item, and every other case shows the same failure
        // toast. That includes code 2 with an empty result array, as when the request is
        // cancelled. The item used is whichever page is current when the result arrives.
        if (requestCode == 1 && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            ImageUtils.saveImage(this, wallpapers.get(pager.getCurrentItem()).imageUrl);
        } else if(requestCode == 1){
            Toast.makeText(this, getString(R.string.download_image_failure), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 2 && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            ImageUtils.shareImage(this, wallpapers.get(pager.getCurrentItem()).imageUrl);
        } else {
            Toast.makeText(this, getString(R.string.download_image_failure), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shows the offline warning when AppUtils finds no network and hides it otherwise. It is
     * called on resume and on every scroll callback.
     */
    private void updateNoInternetWarning(){
        if(AppUtils.isNetworkAvailable(this)){
            noInternetWarning.setVisibility(View.GONE);
        } else {
            noInternetWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The metrics resume here is paired with the pause in onPause, where the pause is reported
        // before super.onPause.
        YandexMetrica.onResumeActivity(this);
        // The banner area is shown only when ad type 4 has loaded; otherwise it is hidden.
        Appodeal.onResume(this, 4);
        if (Appodeal.isLoaded(4)) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        updateNoInternetWarning();
    }

    @Override
    protected void onPause() {
        YandexMetrica.onPauseActivity(this);
        super.onPause();
    }
}
