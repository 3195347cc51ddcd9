/*
 * A Robolectric test that can also run as a plain program, since main runs it through JUnitCore.
 * launch builds the activity named by the package's launcher intent and advances the main looper
 * past the splash delay. It then builds the activity the splash started, pausing the splash before
 * that screen starts and stopping it after. start gives that screen one more second and prints its
 * visible view tree, one line per named view or text view.
 */
package com.ixrinix.blocktouchinbrokenscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of starting the app under Robolectric: it creates the lifecycle provider, launches the LAUNCHER
 * activity as the system does, lets the splash delay pass, opens the activity the splash starts and prints what
 * that screen shows. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Exits with 0 when every test passed and 1 otherwise.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the app from its launcher entry and returns the controller of the activity the splash screen hands on
     * to. The splash is paused before that activity starts, then stopped, and destroyed once it has finished.
     */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The lifecycle provider is created before any activity so process lifecycle observers
        // exist when the first screen starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                app.getPackageName() + ".lifecycle-process");
        // getLaunchIntentForPackage returns null when no launcher activity exists, and
        // activityClass would then throw.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup();
        // Moving the main looper's clock 10 s runs everything posted with a delay up to then,
        // including the splash's hand-on.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        // Null if the splash started nothing, and activityClass then throws.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Order follows the system: the old screen pauses, the new one is created and resumed,
        // then the old one stops.
        splash.pause();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(activityClass(next), next).setup();
        splash.stop();
        // The splash is destroyed only if it finished itself; otherwise it is left stopped.
        if (splash.get().isFinishing()) {
            splash.destroy();
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked; a name that is not an Activity fails only when the class is used.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch().get();
        // One more second lets the screen's posted work run before its views are printed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName() + name(view);
        if (view instanceof CompoundButton) {
            line += " [" + (((CompoundButton) view).isChecked() ? "on" : "off") + "]";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        // Views with neither an id nor text print no line, but their children are still visited
        // one level deeper.
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            // Ids with no resource entry, such as generated ones, throw NotFoundException, and the
            // view is then printed without a name.
            return view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
