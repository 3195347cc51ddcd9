// Stand-in for the GIF library's drawable: the first frame, decoded with BitmapFactory (the real library needs native code).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Extends BitmapDrawable here; the library's GifDrawable extends Drawable directly and decodes
 * every frame natively.
 */
public final class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, int resId) throws IOException {
        super(res, firstFrame(res, resId));
    }

    static Bitmap firstFrame(Resources res, int resId) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        if (bitmap == null) {
            throw new IOException("Cannot decode GIF resource #0x" + Integer.toHexString(resId));
        }
        return bitmap;
    }

    // Loop count; a single still frame plays the same for any count.
    public void setLoopCount(int loopCount) {
    }

    // Start; the first frame is already shown.
    public void start() {
    }
}
