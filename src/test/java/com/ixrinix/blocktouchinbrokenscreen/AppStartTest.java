package com.ixrinix.blocktouchinbrokenscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenMainScreenWithBothSwitches() throws Exception {
        Activity screen = AppStart.launch();

        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(MainActivity.binding.autoScanSwitch.isShown());
        assertTrue(MainActivity.binding.manualScanSwitch.isShown());
        assertFalse(MainActivity.binding.autoScanSwitch.isChecked());
        assertFalse(MainActivity.binding.manualScanSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_adplaceholder).getVisibility());
    }
}
