/*
 * Carries one deferred view update as a Runnable: the target, a kind code and an argument are
 * fixed at construction, and run picks the action by kind when a Handler or view queue finally
 * calls it.
 */
package app.overlay;

import android.graphics.Bitmap;

/**
 * Deferred work posted by the app's views. Kind 11: once the sticker is laid out, its clip-art
 * view shows the sticker's bitmap.
 */
public final class StickerImageSetter implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public StickerImageSetter(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds other than 11 do nothing; for 11, target must be a StickerView and arg a Bitmap,
        // or the casts throw ClassCastException.
        switch (kind) {
            case 11:
                ((StickerView) target).clipArtView.setImageBitmap((Bitmap) arg);
                break;
        }
    }
}
