// Stand-in for a gesture library's tap tracker: time of the last tap, whether the next tap is a double tap, and a tap hook.
package gestures;

public class TapTracker {
    public long lastTapTime;
    public boolean doubleTap;

    // Hook run on each tap; the stand-in has no tap action of its own.
    public void onTap() {
    }
}
