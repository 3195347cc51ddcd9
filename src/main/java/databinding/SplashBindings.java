package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.ixrinix.blocktouchinbrokenscreen.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Views of the splash screen (layout activity_splashscreen).
 */
public final class SplashBindings {
    public final View root;
    public final GifImageView splashGif;

    private SplashBindings(View root, GifImageView splashGif) {
        this.root = root;
        this.splashGif = splashGif;
    }

    public static SplashBindings inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splashscreen, null, false);
        GifImageView splashGif = (GifImageView) ViewBindings.findChildViewById(root, R.id.splash_gif);
        if (splashGif == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.splash_gif)));
        }
        return new SplashBindings(root, splashGif);
    }
}
