/*
 * Checks that RoundcornerFloatingview adds one CornerMaskView as an application overlay, shaped by
 * SettingsActivity's corner flags and the "radious" extra. It also checks that a second "on"
 * replaces the mask, "off" adds none, destroy removes it, and the mask draws black around its
 * rounded corners. State passes through statics on both classes, so setUp clears the service's,
 * and each start sets the corner flags before sending its intent. The class runs with native
 * graphics, so draw renders real pixels into a bitmap.
 */
package com.ixrinix.blocktouchinbrokenscreen.Views;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.ixrinix.blocktouchinbrokenscreen.Activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.overlay.CornerMaskView;

/** RoundcornerFloatingview and the CornerMaskView it places over the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundCornerOverlayTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Statics left by an earlier test would otherwise look like a mask already present.
        RoundcornerFloatingview.serviceOn = null;
        RoundcornerFloatingview.roundCornerView = null;
    }

    /**
     * The radius travels as the string "30" and comes back as the int cornerRadius; the flags are
     * set before the start command so that command sees them.
     */
    private ServiceController<RoundcornerFloatingview> start(String on, boolean top, boolean bottom) {
        SettingsActivity.topCornersOn = top;
        SettingsActivity.bottomCornersOn = bottom;
        Intent intent = new Intent(app, RoundcornerFloatingview.class).putExtra("serviceon", on).putExtra("radious", "30");
        return Robolectric.buildService(RoundcornerFloatingview.class, intent).create().startCommand(0, 1);
    }

    private static int views() {
        // Counts the views Robolectric's window manager holds for the application, so one attached
        // mask reads as 1.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size();
    }

    @Test
    public void onAddsTheMaskASecondOnReplacesItAndDestroyRemovesIt() {
        ServiceController<RoundcornerFloatingview> service = start("on", true, false);
        CornerMaskView mask = RoundcornerFloatingview.roundCornerView;
        assertEquals(30, mask.cornerRadius);
        // topCornersOn true gives true squareTop flags, while the bottom pair stays false.
        assertTrue(mask.squareTopLeft && mask.squareTopRight);
        assertFalse(mask.squareBottomLeft || mask.squareBottomRight);
        assertEquals(1, views());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) mask.getLayoutParams()).type);

        // A second "on" with radius 40 replaces the mask: the old one loses its window and the
        // count stays 1.
        service.withIntent(new Intent(app, RoundcornerFloatingview.class).putExtra("serviceon", "on").putExtra("radious", "40")).startCommand(0, 2);
        assertNull("old mask removed", mask.getWindowToken());
        assertEquals(1, views());
        service.destroy();
        assertEquals(0, views());
    }

    @Test
    public void bottomOnlyRoundsTheBottomPairAndOffAddsNothing() {
        start("on", false, true).get();
        CornerMaskView mask = RoundcornerFloatingview.roundCornerView;
        assertFalse(mask.squareTopLeft || mask.squareTopRight);
        assertTrue(mask.squareBottomLeft && mask.squareBottomRight);
        // Cleared by hand so the "off" start that follows begins with no mask, and a null after it
        // shows that "off" added nothing.
        RoundcornerFloatingview.roundCornerView = null;
        RoundcornerFloatingview.serviceOn = null;

        start("off", true, true);
        assertNull(RoundcornerFloatingview.roundCornerView);
    }

    private static Bitmap draw(CornerMaskView mask) {
        // The mask is never attached here, so it is measured and laid out at 200 by 100 by hand
        // before draw; otherwise it would have no size to paint.
        mask.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        mask.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void maskIsBlackOutsideRoundedCornersAndClearWhereACornerIsSquare() {
        CornerMaskView mask = new CornerMaskView(app);
        mask.cornerRadius = 40;
        // A square flag left true paints its corner black outside the arc; with squareTopRight
        // false, the top right corner stays clear, as the pixel checks show.
        mask.squareTopRight = false;
        Bitmap bitmap = draw(mask);
        // Corner pixels (1,1), (1,98) and (198,98) lie outside a 40 px arc, while (100,50) at the
        // center stays transparent.
        assertEquals(Color.BLACK, bitmap.getPixel(1, 1));
        assertEquals(Color.BLACK, bitmap.getPixel(1, 98));
        assertEquals(Color.BLACK, bitmap.getPixel(198, 98));
        assertEquals(0, Color.alpha(bitmap.getPixel(198, 1)));
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 50)));

        // An inset of 10 paints a 10 px band, so (100,5) on the top edge turns black.
        mask.inset = 10;
        assertEquals("inset leaves a black border", Color.BLACK, draw(mask).getPixel(100, 5));
    }
}
