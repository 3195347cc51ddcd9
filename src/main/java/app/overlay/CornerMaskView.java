package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * Draws a black layer with a transparent hole inset from the edges.
 */
public final class CornerMaskView extends View {
    public int cornerRadius = 50;   // round radius for the rectangle corners
    /**
     * For example, inset 10 on a 200x100 view clears (10,10)-(190,90) and leaves a 10 px black
     * border.
     */
    public int inset = 0;           // inset from edges ( [inset, inset] to [w-inset, h-inset] )
    /**
     * All flags are true by default, so all four corners of the hole start rounded.
     */
    public boolean squareTopLeft = true;
    public boolean squareTopRight = true;
    public boolean squareBottomRight = true;
    public boolean squareBottomLeft = true;

    public CornerMaskView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * A new bitmap is allocated on every draw; Bitmap.createBitmap throws if the view's width or
     * height is 0.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Offscreen bitmap and canvas to build the mask on
        Bitmap offscreen = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreenCanvas = new Canvas(offscreen);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.FILL);

        // Draw the black base on offscreen canvas
        offscreenCanvas.drawPaint(maskPaint);

        // We will "cut" transparent holes by drawing with CLEAR xfermode.
        maskPaint.setAlpha(255);
        // CLEAR zeroes pixels whatever the paint colour. It acts on the private bitmap, so only
        // the mask is erased, not what the view's canvas already holds.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Build base rectangle bounds with inset
        RectF outer = new RectF(
                inset,
                inset,
                canvas.getWidth() - inset,
                canvas.getHeight() - inset
        );

        // Clear a rounded-rect hole inside the inset bounds
        offscreenCanvas.drawRoundRect(outer, cornerRadius, cornerRadius, maskPaint);

        // For each flag that is false, clear the whole cornerRadius x cornerRadius square
        // at that corner so the hole's corner there is sharp instead of rounded.

        if (!squareTopLeft) {
            // carve a cornerRadius x cornerRadius rect at top-left
            RectF r = new RectF(inset, inset, inset + cornerRadius, inset + cornerRadius);
            offscreenCanvas.drawRect(r, maskPaint);
        }
        if (!squareTopRight) {
            // The square fully covers the quarter circle of the rounded corner. With inset 0,
            // radius 50 and width 200, it spans (150,0)-(200,50).
            RectF r = new RectF(canvas.getWidth() - inset - cornerRadius, inset,
                    canvas.getWidth() - inset, inset + cornerRadius);
            offscreenCanvas.drawRect(r, maskPaint);
        }
        if (!squareBottomRight) {
            RectF r = new RectF(canvas.getWidth() - inset - cornerRadius,
                    canvas.getHeight() - inset - cornerRadius,
                    canvas.getWidth() - inset,
                    canvas.getHeight() - inset);
            offscreenCanvas.drawRect(r, maskPaint);
        }
        if (!squareBottomLeft) {
            RectF r = new RectF(inset, canvas.getHeight() - inset - cornerRadius,
                    inset + cornerRadius, canvas.getHeight() - inset);
            offscreenCanvas.drawRect(r, maskPaint);
        }

        // Draw the offscreen bitmap to the view canvas (this applies transparency as the bitmap has transparent pixels)
        canvas.drawBitmap(offscreen, 0, 0, new Paint());
    }
}
