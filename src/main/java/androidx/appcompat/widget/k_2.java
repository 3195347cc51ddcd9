package androidx.appcompat.widget;

import android.graphics.Bitmap;

import app.overlay.StickerView;

/**
 * Deferred work posted by the app's views. Kind 11: once the sticker is laid out, its clip-art
 * view shows the sticker's bitmap.
 */
public final class k_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public k_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                ((StickerView) target).clipArtView.setImageBitmap((Bitmap) arg);
                break;
        }
    }
}
