/*
 * FrameLayout that inflates a sticker layout holding an image and five resize handles, and wires
 * each handle to a touch listener: the body to HandleTouchListener type 0, the corner to
 * ScaleTouchListener, and the four edge handles to HandleTouchListener types 1 to 4. The listeners
 * keep their per-gesture state in this view's public fields, written on press and read on move.
 * The handles can be shown or hidden as a group, and the image can be tinted or faded.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AddManualActivity;
import com.ixrinix.blocktouchinbrokenscreen.R;

// Image overlay that can be dragged and resized with its scale handles.
public final class StickerView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    public final ImageView clipArtView;
    /**
     * Raw pointer position at the last press; negated for the left and top edge handles.
     */
    public int downX;
    public int downY;
    /**
     * When true, every touch listener of this sticker ignores input.
     */
    public boolean frozen;
    public final RelativeLayout hScaleHandle;
    public final RelativeLayout hScaleHandle2;
    public final ImageView manualImage;
    /**
     * Size at the last press; resizes add to these rather than to the current size.
     */
    public int originalHeight;
    public int originalWidth;
    public RelativeLayout.LayoutParams layoutParams;
    public final ImageView scaleHandle;
    /**
     * Reference to this view, used by the listeners as the view to resize.
     */
    public final StickerView self;
    /**
     * Margins at the last press; the edge and corner handles shift the left and top margins from
     * these.
     */
    public int savedRightMargin;
    public int savedBottomMargin;
    public int savedLeftMargin;
    public int savedTopMargin = 0;
    /**
     * Finger position relative to the top-left corner at the start of a drag.
     */
    public int touchOffsetX = 0;
    public int touchOffsetY = 0;
    public final Bitmap bitmap;
    public String path;

    public final RelativeLayout vScaleHandle;
    public final RelativeLayout vScaleHandle2;

    public StickerView(Context context, Bitmap bitmap) {
        super(context);
        this.frozen = false;
        this.self = this;
        new Camera();
        this.downX = 0;
        this.downY = 0;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // The findViewById lookups below depend on this inflate having run.
            layoutInflater.inflate(R.layout.image_sticker, this, true);
        }
        this.scaleHandle = (ImageView) findViewById(R.id.sacle);
        this.manualImage = (ImageView) findViewById(R.id.imagemanual);
        this.hScaleHandle = (RelativeLayout) findViewById(R.id.h_scale);
        this.vScaleHandle = (RelativeLayout) findViewById(R.id.v_scale);
        this.hScaleHandle2 = (RelativeLayout) findViewById(R.id.h_scale2);
        this.vScaleHandle2 = (RelativeLayout) findViewById(R.id.v_scale2);
        // Queues a StickerImageSetter on the current thread's looper to run 50 ms later with this
        // view and the bitmap.
        new Handler().postDelayed(new StickerImageSetter(this, 11, bitmap), 50);
        ImageView imageView = (ImageView) findViewById(R.id.clipart);
        this.clipArtView = imageView;
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // The image's tag starts at 0 and holds the last tint colour after setColor.
        imageView.setTag(0);
        HandleTouchListener onTouchListener = new HandleTouchListener(this, 0);
        setOnTouchListener(onTouchListener);
        this.scaleHandle.setOnTouchListener(new ScaleTouchListener(0, this));
        RelativeLayout relativeLayout = this.hScaleHandle;
        HandleTouchListener onTouchListener2 = new HandleTouchListener(this, 1);
        relativeLayout.setOnTouchListener(onTouchListener2);
        RelativeLayout relativeLayout2 = this.vScaleHandle;
        HandleTouchListener onTouchListener3 = new HandleTouchListener(this, 2);
        relativeLayout2.setOnTouchListener(onTouchListener3);
        RelativeLayout relativeLayout3 = this.hScaleHandle2;
        HandleTouchListener onTouchListener4 = new HandleTouchListener(this, 3);
        relativeLayout3.setOnTouchListener(onTouchListener4);
        RelativeLayout relativeLayout4 = this.vScaleHandle2;
        HandleTouchListener onTouchListener5 = new HandleTouchListener(this, 4);
        relativeLayout4.setOnTouchListener(onTouchListener5);
    }

    /**
     * Hides with INVISIBLE, so the handles keep their layout space.
     */
    public final void hideHandles() {
        this.scaleHandle.setVisibility(View.INVISIBLE);
        this.manualImage.setVisibility(View.INVISIBLE);
        this.hScaleHandle.setVisibility(View.INVISIBLE);
        this.vScaleHandle.setVisibility(View.INVISIBLE);
        this.hScaleHandle2.setVisibility(View.INVISIBLE);
        this.vScaleHandle2.setVisibility(View.INVISIBLE);
    }

    public void setFreeze(boolean frozen) {
        this.frozen = frozen;
    }

    public final void showHandles() {
        this.scaleHandle.setVisibility(View.VISIBLE);
        this.manualImage.setVisibility(View.VISIBLE);
        this.hScaleHandle.setVisibility(View.VISIBLE);
        this.vScaleHandle.setVisibility(View.VISIBLE);
        this.hScaleHandle2.setVisibility(View.VISIBLE);
        this.vScaleHandle2.setVisibility(View.VISIBLE);
    }

    /**
     * Free size: the handles show, so the user can resize the sticker.
     */
    public final void enableFreeSize() {
        showHandles();
    }

    /**
     * Specific size: no handles, and the sticker takes the saved width and height when both are
     * set. The sticker must already be added to its RelativeLayout.
     */
    public final void disableFreeSize() {
        hideHandles();
        if (AddManualActivity.savedWidth > 0 && AddManualActivity.savedHeight > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.width = AddManualActivity.savedWidth;
            params.height = AddManualActivity.savedHeight;
            setLayoutParams(params);
        }
    }

    /**
     * Deselects the sticker (a tap on the background); the next press on it shows the handles
     * again when free size is on.
     */
    public final void trigger() {
        hideHandles();
    }

    public ImageView getImageView() {
        return this.clipArtView;
    }

    public float getOpacity() {
        return this.clipArtView.getAlpha();
    }

    public String getPath() {
        return this.path;
    }

    public Bitmap getimageBitmap() {
        return this.bitmap;
    }

    public int getimageid() {
        return getId();
    }

    public String getsColor() {
        return null;
    }

    public void setColor(int color) {
        ImageView imageView = this.clipArtView;
        imageView.getDrawable().setColorFilter(null);
        // Each colour channel becomes 0.33 times (R+G+B) plus that channel of color, with alpha
        // kept: a grey version of the image tinted by color. E.g. a pixel (90, 120, 150) gives
        // 118.8 per channel, and a color with red 100 makes the red channel 218.8.
        imageView.getDrawable().setColorFilter(new ColorMatrixColorFilter(new float[]{0.33f, 0.33f, 0.33f, 0.0f, Color.red(color), 0.33f, 0.33f, 0.33f, 0.0f, Color.green(color), 0.33f, 0.33f, 0.33f, 0.0f, Color.blue(color), 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        imageView.setTag(color);
        // Fires the sticker's long-click listener after each tint, as the resize listeners do on
        // each move.
        this.self.performLongClick();
    }

    public void setOpacity(float f) {
        this.clipArtView.setAlpha(f);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setimageid(int id) {
        this.setId(id);
    }
}
