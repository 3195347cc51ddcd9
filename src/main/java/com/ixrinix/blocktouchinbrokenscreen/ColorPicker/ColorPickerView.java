/*
 * Draws a square hue and saturation palette with optional brightness and alpha bars below it, and
 * turns touches into an ARGB colour. State lives in hsv, alpha and color: setInitialColor fills
 * all three from one colour, a touch changes one part of hsv or alpha and rebuilds color, and
 * notifyListeners pushes every change to the listeners. The enable flags change the view's height,
 * so their setters call requestLayout, and barTop, partAt and onMeasure must agree on where each
 * bar sits.
 */
package com.ixrinix.blocktouchinbrokenscreen.ColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.colorpicker.ColorChangeListener;

import java.util.ArrayList;

/**
 * A colour picker drawn as a square palette (hue from left to right, saturation from top to
 * bottom) with an optional brightness bar and an optional alpha bar below it. A touch on any part
 * sets that part of the colour; listeners hear of every change, or only when the finger lifts.
 */
public class ColorPickerView extends View {
    /**
     * Hue in degrees from 0 to below 360, saturation and value from 0 to 1; starts as white, with
     * saturation 0 and value 1.
     */
    final float[] hsv = {0f, 0f, 1f};
    /**
     * 0 to 255, kept apart from hsv because HSVToColor takes alpha as a separate argument.
     */
    int alpha = 255;
    // Kept as given until a touch changes it, so an untouched picker returns the exact colour.
    int color = Color.WHITE;
    boolean enabledBrightness;
    boolean enabledAlpha;
    boolean onlyUpdateOnTouchEventUp;
    final ArrayList<ColorChangeListener> listeners = new ArrayList<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float density;
    // The part the current touch started on: 0 none, 1 palette, 2 brightness bar, 3 alpha bar.
    int touchedPart;

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setInitialColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        invalidate();
        // fromUser false tells listeners the change came from code, not a touch.
        notifyListeners(false);
    }

    public void setEnabledBrightness(boolean enabled) {
        enabledBrightness = enabled;
        requestLayout();
        invalidate();
    }

    public void setEnabledAlpha(boolean enabled) {
        enabledAlpha = enabled;
        requestLayout();
        invalidate();
    }

    public void setOnlyUpdateOnTouchEventUp(boolean onlyOnUp) {
        onlyUpdateOnTouchEventUp = onlyOnUp;
    }

    /**
     * The listener hears the current colour at once and then every change.
     */
    public void addColorListener(ColorChangeListener listener) {
        listeners.add(listener);
        listener.onColorChanged(getColor(), false, true);
    }

    public int getColor() {
        return color;
    }

    float barHeight() {
        // 32 dp in pixels; with density 2 this is 64 px.
        return 32 * density;
    }

    float gap() {
        return 12 * density;
    }

    float paletteSize() {
        // The palette is square and as wide as the view.
        return getWidth();
    }

    float barTop(int part) {
        // The brightness bar comes first, then the alpha bar.
        int index = (part == 3 && enabledBrightness) ? 1 : 0;
        return paletteSize() + gap() + index * (barHeight() + gap());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 240 dp of width unless the parent's spec caps it or fixes another width.
        int width = resolveSize((int) (240 * density), widthMeasureSpec);
        int bars = (enabledBrightness ? 1 : 0) + (enabledAlpha ? 1 : 0);
        // One bar height plus one gap for each enabled bar; for example width 480, density 2 and
        // both bars give 480 + 2 × 88 = 656.
        int height = (int) (width + bars * (barHeight() + gap()));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = paletteSize();
        paint.setStyle(Paint.Style.FILL);
        // Seven stops at 0, 60 … 360 degrees, and the last wraps to 0, so the strip ends on the
        // same red it starts with.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, 0, size, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, size, size, paint);
        // A vertical wash from transparent at the top to white at the bottom, matching the touch
        // mapping of saturation 1 at the top and 0 at the bottom.
        paint.setShader(new LinearGradient(0, 0, 0, size, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, size, size, paint);
        paint.setShader(null);
        if (enabledBrightness) {
            float top = barTop(2);
            // The current hue and saturation at full value, so the bar runs from black at value 0
            // to this colour at value 1.
            int bright = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
            paint.setShader(new LinearGradient(0, 0, size, 0, Color.BLACK, bright, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top, size, top + barHeight(), paint);
            paint.setShader(null);
        }
        if (enabledAlpha) {
            float top = barTop(3);
            int opaque = Color.HSVToColor(hsv);
            // A light grey base keeps the transparent end of the alpha gradient visible.
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(0, top, size, top + barHeight(), paint);
            // Masking off the top byte gives the same colour at alpha 0.
            paint.setShader(new LinearGradient(0, 0, size, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top, size, top + barHeight(), paint);
            paint.setShader(null);
        }
        // A ring marks the picked hue and saturation.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.BLACK);
        // Inverts the touch mapping: hue 180 and saturation 0.25 on a 480 px palette put the ring
        // at (240, 360).
        canvas.drawCircle(hsv[0] / 360f * size, (1f - hsv[1]) * size, 8 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The part is fixed on ACTION_DOWN; later moves keep changing that part even if
                // the finger slides into another area.
                touchedPart = partAt(y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                break;
            default:
                // Cancel, extra pointers and any other action end the gesture without changing the
                // colour.
                touchedPart = 0;
                return true;
        }
        if (touchedPart == 0) {
            // A touch that starts outside every part returns false, so the view declines the
            // gesture.
            return false;
        }
        // x as a share of the width, clamped to 0..1; Math.max(1f, …) avoids dividing by zero
        // before layout. Example: x 120 on a 480 px palette gives 0.25.
        float fraction = Math.max(0f, Math.min(1f, x / Math.max(1f, paletteSize())));
        switch (touchedPart) {
            case 1:
                // The cap keeps a touch at the right edge inside the hue range below 360.
                hsv[0] = Math.min(fraction * 360f, 359.9f);
                // y is clamped the same way as x, with the top edge giving saturation 1 and the
                // bottom edge 0.
                hsv[1] = 1f - Math.max(0f, Math.min(1f, y / Math.max(1f, paletteSize())));
                break;
            case 2:
                hsv[2] = fraction;
                break;
            default:
                // Example: fraction 0.5 gives Math.round(127.5) = 128.
                alpha = Math.round(fraction * 255);
                break;
        }
        // The only place a touch rebuilds color, from the updated hsv and alpha.
        color = Color.HSVToColor(alpha, hsv);
        invalidate();
        boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
        // With onlyUpdateOnTouchEventUp set, moves still redraw the view but listeners hear only
        // the final colour on ACTION_UP.
        if (!onlyUpdateOnTouchEventUp || up) {
            notifyListeners(true);
        }
        if (up) {
            touchedPart = 0;
        }
        return true;
    }

    int partAt(float y) {
        // Checked from top to bottom; the gaps between parts and any disabled bar return 0.
        if (y < paletteSize()) {
            return 1;
        }
        if (enabledBrightness && y >= barTop(2) && y < barTop(2) + barHeight()) {
            return 2;
        }
        if (enabledAlpha && y >= barTop(3) && y < barTop(3) + barHeight()) {
            return 3;
        }
        return 0;
    }

    void notifyListeners(boolean fromUser) {
        for (ColorChangeListener listener : listeners) {
            // Listeners are called in the order they were added.
            listener.onColorChanged(color, fromUser, true);
        }
    }
}
