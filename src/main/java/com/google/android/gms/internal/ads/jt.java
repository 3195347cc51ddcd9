package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_add_manual: the root and its eight required children, in the order
 * AddManualActivity passes them; only the children AddManualActivity and its listeners read are kept.
 */
public final class jt {
    /** mainrelativeaddmanual: holds the sticker; hidden on volume down. */
    public final RelativeLayout c;
    /** moveobjectimg: the "move object" hint, hidden once the sticker is touched. */
    public final ImageView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    /** tryagainaddmanual: shown on volume down; a tap restarts the screen. */
    public final ImageView i;

    public jt(ConstraintLayout a, LinearLayout b, RelativeLayout c, ImageView d, TextView e,
              TextView f, TextView g, TextView h, ImageView i) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
