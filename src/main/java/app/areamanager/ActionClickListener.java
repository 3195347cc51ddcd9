package app.areamanager;

import android.app.AlertDialog;
import android.view.View;

import com.ixrinix.blocktouchinbrokenscreen.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;
import com.google.android.material.datepicker.YearGridAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionClickListener implements View.OnClickListener {

    // 0 asks before deleting the row at position; other values update the date picker.
    public final int type;

    public final RecyclerView.Adapter owner;

    public final int position;

    /**
     * The owner must be an AreaListAdapter when type is 0 and a YearGridAdapter otherwise, or the
     * casts in onClick throw.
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
                // The month for position is clamped to the range from the constraints' start to
                // their end. A position outside that range lands on the nearest end before
                // setCurrentMonth is called.
                YearGridAdapter adapter = (YearGridAdapter) owner;
                Month month = Month.create(position, adapter.materialCalendar.current.month);
                MaterialCalendar calendar = adapter.materialCalendar;
                Month start = calendar.calendarConstraints.start;
                if (month.firstOfMonth.compareTo(start.firstOfMonth) < 0) {
                    month = start;
                } else {
                    Month end = calendar.calendarConstraints.end;
                    if (month.firstOfMonth.compareTo(end.firstOfMonth) > 0) {
                        month = end;
                    }
                }
                calendar.setCurrentMonth(month);
                calendar.setSelector(1);
                break;
        }
    }

}
