/*
 * One pager page that shows a single wallpaper image. newInstance stores the image path in the
 * arguments under IMAGE. onCreateView loads the base string plus that path, with a placeholder,
 * and when the drawable arrives it hides the progress bar and the disabled overlay. Without
 * arguments, only the placeholder drawable is shown.
 */
package art.counterstrikescreen.wallpers.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import art.counterstrikescreen.wallpers.ImageLoader;
import art.counterstrikescreen.wallpers.R;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class ImageFragment extends Fragment {

    /**
     * The path goes into the arguments Bundle instead of a constructor parameter. The system
     * re-creates fragments through the no-argument constructor and restores their arguments, so
     * the page can load its image again after re-creation.
     */
    public static ImageFragment newInstance(String url){
        Bundle arguments = new Bundle();
        arguments.putString("IMAGE", url);

        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image, container, false);

        final ProgressBar progressBar = v.findViewById(R.id.progressBarImage);
        final ImageView imageView = v.findViewById(R.id.imageView);

        // With no arguments there is no path, so the placeholder is set directly and nothing is
        // loaded.
        if (getArguments() == null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.placeholder));
        }
        else{
            String url = getArguments().getString("IMAGE");

            ImageLoader.with(Objects.requireNonNull(getActivity()))
                    .load(String.format("%s%s", getString(R.string.base) , url))
                    .placeholder(R.drawable.placeholder).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageDrawable(resource);

                    v.findViewById(R.id.disabled_layout).setVisibility(View.GONE);

                }
            });

        }

        return v;
    }
}
