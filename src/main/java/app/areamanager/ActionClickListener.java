package app.areamanager;

import android.app.AlertDialog;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.R;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.datepicker.n_2;
import com.google.android.material.datepicker.w_2;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionClickListener implements View.OnClickListener {

    // 0 asks before deleting the row at position; other values update the date picker.
    public final int type;

    public final RecyclerView.Adapter owner;

    public final int position;

    /**
     * The owner must be an AreaListAdapter when type is 0 and a w_2 otherwise, or the casts in
     * onClick throw.
     */
    public ActionClickListener(RecyclerView.Adapter owner, int position, int type) {
        this.type = type;



        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int t = this.type;
        int position = this.position;
        RecyclerView.Adapter owner = this.owner;
        switch (t) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(((AreaListAdapter) owner).context, R.style.DimAlertDialog);
                builder.setMessage("Are you sure you want to delete this view ?");
                builder.setCancelable(true);
                // The delete listener gets this listener so it can reach the owner and remove the
                // row at the same position.
                DeleteViewListener listener = new DeleteViewListener(this, position);
                builder.setPositiveButton("Yes", listener);
                builder.setNegativeButton("No", new CancelDialogListener());
                builder.create().show();
                break;
            default:
                // The month for position is clamped to the range from calendar.e0.j to
                // calendar.e0.k. A position outside that range lands on the nearest end before K
                // is called.
                w_2 adapter = (w_2) owner;
                n_2 month = n_2.b(position, adapter.c.f0.k);
                k_2 calendar = adapter.c;
                n_2 start = calendar.e0.j;
                if (month.j.compareTo(start.j) < 0) {
                    month = start;
                } else {
                    n_2 end = calendar.e0.k;
                    if (month.j.compareTo(end.j) > 0) {
                        month = end;
                    }
                }
                calendar.K(month);
                calendar.L(1);
                break;
        }
    }

}
