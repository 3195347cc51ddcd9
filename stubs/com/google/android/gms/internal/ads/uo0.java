// Stand-in for the ad SDK's copy of the AlertDialog builder: params in l, l() builds an android.app.AlertDialog.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import dialogs.DialogParams;

public final class uo0 {
    public final Context context;
    public final int themeRes;
    public final Object l = new DialogParams();

    public uo0(Context context, int themeRes) {
        this.context = context;
        this.themeRes = themeRes;
    }

    public uo0 p(CharSequence message) {
        ((DialogParams) l).message = message;
        return this;
    }

    public AlertDialog l() {
        DialogParams params = (DialogParams) l;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeRes)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            builder.setNegativeButton(params.negativeText, params.negativeListener);
        }
        return builder.create();
    }
}
