/*
 * Checks under Robolectric that starting the app through AppStart.launch ends on MainActivity with
 * both scan switches shown and unchecked and the ad placeholder visible. It also checks that once
 * that screen is paused and stopped, the whole process counts as in the background. The views are
 * read through MainActivity's static binding, so they belong to the activity that launch left in
 * front.
 */
package com.ixrinix.blocktouchinbrokenscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenMainScreenWithBothSwitches() throws Exception {
        // launch returns the controller of whichever activity is in front once start-up is over;
        // the assertion below pins that to MainActivity.
        ActivityController<? extends Activity> main = AppStart.launch();
        Activity screen = main.get();

        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(MainActivity.binding.autoScanSwitch.isShown());
        assertTrue(MainActivity.binding.manualScanSwitch.isShown());
        assertFalse(MainActivity.binding.autoScanSwitch.isChecked());
        assertFalse(MainActivity.binding.manualScanSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_adplaceholder).getVisibility());

        // The finished splash no longer counts, so leaving the main screen takes the process to the background.
        main.pause().stop();
        // ProcessLifecycleOwner reports the last stop only after a short delay posted on the main
        // looper, so a second of looper time lets that delay run out before the state is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // CREATED, not STARTED, means no activity of the process is started any longer.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }
}
