package app.base;

import androidx.activity.ComponentActivity;

/** The one activity base of the app's screens (back dispatcher, lifecycle). */
public class ActivityBase extends ComponentActivity {
}
