/*
 * Inflates the splash layout without a parent and requires its animated GIF view, looked up
 * through SettingsBindings.find. An absent id stops inflate with a NullPointerException. The root
 * is kept as a plain View, so any root layout type is accepted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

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
        GifImageView splashGif = SettingsBindings.find(root, R.id.splash_gif);
        return new SplashBindings(root, splashGif);
    }
}
