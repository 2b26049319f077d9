/*
 * Shows the saved favorite wallpapers in a grid and opens the tapped one in ImageActivity.
 * onCreateView only finds the views and shows ad type 64. onResume does the real work each time
 * the fragment comes back: it refreshes the offline warning and the banner, reads all favorites
 * from FavoritesStore, toggles the empty warning and sets a fresh adapter. Because the list is
 * read again on every resume, favorites added or removed in ImageActivity show up on return.
 */
package art.counterstrikescreen.wallpers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import art.counterstrikescreen.wallpers.R;
import art.counterstrikescreen.wallpers.dao.FavoritesStore;
import art.counterstrikescreen.wallpers.adapters.WallpaperListAdapter;
import art.counterstrikescreen.wallpers.entities.Wallpapers;
import art.counterstrikescreen.wallpers.utils.AppUtils;

import com.appodeal.ads.Appodeal;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class FavoritesFragment extends Fragment {

    private GridView gridView;
    private View noInternetWarning, bannerLayout;
    private Button retryButton;
    private TextView emptyWarning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recent, container, false);
        noInternetWarning = v.findViewById(R.id.no_inet_warn);
        retryButton = v.findViewById(R.id.retry_btn);
        emptyWarning = v.findViewById(R.id.favorite_warning);
        bannerLayout = v.findViewById(R.id.banner_layout);
        gridView = v.findViewById(R.id.grid_content);
        Appodeal.show(Objects.requireNonNull(getActivity()), 64);
        return v;
    }

    /**
     * The retry listener is set again on each call; it hides the warning and builds the view again,
     * so images that failed offline load.
     */
    private void updateNetworkWarning(Context context) {
        // getActivity returns null when the fragment is not attached. In that case there is
        // nothing to check, so the method returns.
        if (context == null) return;
        if (AppUtils.isNetworkAvailable(context)) {
            noInternetWarning.setVisibility(View.GONE);
        } else {
            noInternetWarning.setVisibility(View.VISIBLE);
        }
        retryButton.setOnClickListener(view -> {
            if (AppUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                noInternetWarning.setVisibility(View.GONE);
                Objects.requireNonNull(getFragmentManager()).beginTransaction().detach(this).attach(this).commit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNetworkWarning(getActivity());
        // Ad type 4 is resumed first, and the banner area is shown only if that ad has loaded;
        // otherwise the banner takes no space.
        Appodeal.onResume(Objects.requireNonNull(getActivity()), 4);
        if (Appodeal.isLoaded(4)) {
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        // The result is used with isEmpty right away, so queryAll must return a list, never null.
        // An empty list shows the empty warning over an empty grid.
        List<Wallpapers> wallpapers = FavoritesStore.queryAll(getActivity());
        if (wallpapers.isEmpty()) {
            emptyWarning.setVisibility(View.VISIBLE);
        } else {
            emptyWarning.setVisibility(View.GONE);
        }

        gridView.setAdapter(new WallpaperListAdapter(getActivity(), wallpapers));

        // The listener captures the list read during this resume. The position it passes therefore
        // indexes the same list the grid shows.
        gridView.setOnItemClickListener((adapterView, view, position, id) -> {
            Intent intent = new Intent(getActivity(), ImageActivity.class);
            // The whole list goes along with the position, so the image screen can page through
            // all favorites, starting at the tapped one.
            intent.putExtra("CELL_OBJECT", (Serializable) wallpapers);
            intent.putExtra("POSITION", position);
            startActivity(intent);
        });

    }

}
