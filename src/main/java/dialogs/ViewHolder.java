/*
 * Generic holder for three views of a dialog. The caller inflates and finds them and passes them
 * in the order its kind uses, so first, second and third refer to different views per kind. No
 * type or null check is made.
 */
package dialogs;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding of a three-view settings dialog; the root and kind are taken as given and nothing reads
 * them. Kind 10 is durationanalysislayout (munitsectxt, numberpicker, okbtnduration); kind 11
 * is minimumareasizelayout (minimumareaseekbar, okbtnminimumarea, percentageofminimumareatxt).
 */
public final class ViewHolder {
    public final View first;
    public final View second;
    public final View third;

    public ViewHolder(LinearLayout root, View first, View second, View third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
