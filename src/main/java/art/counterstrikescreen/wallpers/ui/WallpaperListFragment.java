/*
 * Loads the wallpaper list from the network through WallpaperRepository, shows it in a grid, and
 * opens ImageActivity at the tapped item. onCreateView sets up an empty list and adapter, shows
 * the progress view and starts the request. The callback fills that same list, stores the repeat
 * and steps values through AppUtils, and sets a new adapter. A null body or a failed call shows
 * the sorry view. onResume refreshes the banner and the offline warning.
 */
package art.counterstrikescreen.wallpers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import art.counterstrikescreen.wallpers.R;
import art.counterstrikescreen.wallpers.adapters.WallpaperListAdapter;
import art.counterstrikescreen.wallpers.entities.WallpaperResponse;
import art.counterstrikescreen.wallpers.entities.Wallpapers;
import art.counterstrikescreen.wallpers.network.WallpaperRepository;
import art.counterstrikescreen.wallpers.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.appodeal.ads.Appodeal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WallpaperListFragment extends Fragment {

    /**
     * This stays null until a reply with a body arrives. The click listener uses it to tell
     * whether data has loaded.
     */
    private WallpaperResponse response;
    private View noInternetWarning, bannerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_recent, container, false);
        noInternetWarning = v.findViewById(R.id.no_inet_warn);
        bannerLayout = v.findViewById(R.id.banner_layout);
        View retryButton = v.findViewById(R.id.retry_btn);
        // Retry acts only once the network is back. Rebuilding the view runs onCreateView again,
        // which makes a new list and sends a new request.
        retryButton.setOnClickListener(view -> {

            if (AppUtils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
                this.noInternetWarning.setVisibility(View.GONE);
                // The view is built again, which loads the list again.
                Objects.requireNonNull(getFragmentManager()).beginTransaction().detach(this).attach(this).commit();
            }

        });

        // The click listener and the callback share this list. The position sent to ImageActivity
        // therefore indexes the same items the grid shows.
        final List<Wallpapers> wallpapers = new ArrayList<>();
        final View sorryLayout = v.findViewById(R.id.sorry_layout);
        final GridView gridView = v.findViewById(R.id.grid_content);
        gridView.setAdapter(new WallpaperListAdapter(getActivity(), wallpapers));
        gridView.setOnItemClickListener( (AdapterView<?> adapterView, View view, int position, long id) -> {
            // Without a loaded response there is nothing to open, so the sorry view appears
            // instead.
            if (response == null) {
                sorryLayout.setVisibility(View.VISIBLE);
            } else {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("CELL_OBJECT", (Serializable) wallpapers);
                intent.putExtra("POSITION", position);
                startActivity(intent);
            }
        });

        final View progressLayout = v.findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.VISIBLE);

        WallpaperRepository.loadWallpapers(getActivity(), new Callback<WallpaperResponse>() {
            @Override
            public void onResponse(Call<WallpaperResponse> call, Response<WallpaperResponse> result) {

                // The progress view is hidden on every outcome, whether the reply has a body or
                // the call fails.
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.GONE);
                }

                // Retrofit gives a null body for non-success HTTP replies. A null body shows the
                // sorry view, and the list stays empty.
                response = result.body();
                if (response == null) {
                    sorryLayout.setVisibility(View.VISIBLE);
                } else if (getContext() != null) {

                    AppUtils.saveRepeatAndSteps(getActivity(), response.repeatCount, response.steps);
                    // The items are appended to the list captured by the click listener. Each
                    // rebuild starts from a new empty list, so items are not doubled.
                    wallpapers.addAll(response.images);
                    // A new adapter over the filled list makes the grid show the loaded items.
                    gridView.setAdapter(new WallpaperListAdapter(getActivity(), wallpapers));
                    gridView.invalidate();

                } else {
                    noInternetWarning.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<WallpaperResponse> call, Throwable throwable) {
                // A failed call, such as no connection or a body that cannot be parsed, hides the
                // progress view and shows the sorry view.
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.GONE);
                }
                sorryLayout.setVisibility(View.VISIBLE);
            }
        });
        Appodeal.show(Objects.requireNonNull(getActivity()), 64);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any Exception here is swallowed, including requireNonNull when no activity is attached.
        // The banner and warning then keep their last visibility.
        try {
            Appodeal.onResume(Objects.requireNonNull(getActivity()), 4);
            // The banner area is shown only when ad type 4 has loaded.
            if (Appodeal.isLoaded(4)) {
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }

            if (AppUtils.isNetworkAvailable(getActivity())) {
                noInternetWarning.setVisibility(View.GONE);
            } else {
                noInternetWarning.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {}
    }
}
