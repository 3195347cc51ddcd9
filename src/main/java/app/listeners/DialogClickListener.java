/*
 * Handles the confirm buttons of the settings dialogs and of the area colour picker, with the mode
 * picking which one. Modes 0 to 3 expect ownerRef to be a SettingsClickListener whose activity
 * holds the SharedPreferences editors; each write is followed by commit, so it reaches storage
 * before the handler goes on. Mode 0 saves the analysis duration, 1 the minimum area size, 2 the
 * maximum overlay count and 3 the free or fixed area size. Any other mode saves a picked colour to
 * the database and to the adapter row. Where input is checked, invalid input shows a toast and
 * leaves the dialog open.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import databinding.AreaSizeBindings;

import com.ixrinix.blocktouchinbrokenscreen.Activity.AreaManagerActivity;
import com.ixrinix.blocktouchinbrokenscreen.Activity.MainActivity;
import com.ixrinix.blocktouchinbrokenscreen.ColorPicker.ColorPickerView;

import app.areamanager.ColorCallbackDispatcher;
import app.areamanager.ColorPickerOpener;
import app.colorpicker.ColorDialogHolder;
import app.storage.PixelDatabaseHelper;
import dialogs.EditTextHolder;
import dialogs.ViewHolder;
import app.models.AreaRecord;
import model.AreaRow;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Object ownerRef;
    public final Object dataRef;
    public final Object dialogRef;

    /**
     * Takes data before dialog, while the other constructor takes dialog before data; callers must
     * pass arguments in the order of the constructor they use.
     */
    public DialogClickListener(View.OnClickListener onClickListener, Object data, Dialog dialog, int mode) {
        this.mode = mode;
        ownerRef = onClickListener;
        dataRef = data;
        dialogRef = dialog;
    }

    public DialogClickListener(Object owner, Object dialog, Object data, int mode) {
        this.mode = mode;
        ownerRef = owner;
        dialogRef = dialog;
        dataRef = data;
    }


    /**
     * Each case casts ownerRef, dataRef and dialogRef to the types its mode expects, so a listener
     * built with mismatched objects throws ClassCastException on the first click.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((Dialog) dialogRef).dismiss();
                // The picker sits in the ViewHolder's second slot and holds minutes. A positive
                // value is stored in milliseconds, so 3 becomes "180000". Zero or less falls back
                // to 30000 ms, while the raw value, such as "0", is still saved as durationvalue.
                int number = ((NumberPicker) ((ViewHolder) dataRef).second).getValue();
                if (number > 0) {
                    ((SettingsClickListener) ownerRef).activity.durationEditor.putString("durationofanalysisshard", "" + (60 * 1000 * number));
                    ((SettingsClickListener) ownerRef).activity.durationEditor.commit();
                    ((SettingsClickListener) ownerRef).activity.durationValueEditor.putString("durationvalue", "" + number);
                    ((SettingsClickListener) ownerRef).activity.durationValueEditor.commit();
                } else {
                    ((SettingsClickListener) ownerRef).activity.durationEditor.putString("durationofanalysisshard", "" + 30000 + "");
                    ((SettingsClickListener) ownerRef).activity.durationEditor.commit();
                    ((SettingsClickListener) ownerRef).activity.durationValueEditor.putString("durationvalue", "" + number);
                    ((SettingsClickListener) ownerRef).activity.durationValueEditor.commit();
                }
                // Shown on both branches, after both editors have committed.
                Toast.makeText(((SettingsClickListener) ownerRef).activity, "Change Duration of analysis", Toast.LENGTH_SHORT).show();
                break;
            // The minimum area is copied as text from the ViewHolder's third slot with no range
            // check; the dialog is closed first.
            case 1:
                ((Dialog) dialogRef).dismiss();
                ((SettingsClickListener) ownerRef).activity.areaEditor.putString("progressminimumarea", "" + ((TextView) ((ViewHolder) dataRef).third).getText().toString());
                ((SettingsClickListener) ownerRef).activity.areaEditor.commit();
                Toast.makeText(((SettingsClickListener) ownerRef).activity, "Area size updated", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // A blank field is rejected before parseInt runs.
                if (((EditText) ((EditTextHolder) dataRef).editText).getText().toString().equals("")) {
                    Toast.makeText(((SettingsClickListener) ownerRef).activity, "Enter value", Toast.LENGTH_SHORT).show();
                } else {
                    int number1 = Integer.parseInt("" + ((EditText) ((EditTextHolder) dataRef).editText).getText().toString());
                    // The accepted range is 1 to 50 inclusive: 51 gets the below-50 toast, 0 or a
                    // negative value gets the above-0 toast, and in both cases the dialog stays
                    // open.
                    if (number1 > 50 || number1 <= 0) {
                        if (number1 > 50) {
                            Toast.makeText(((SettingsClickListener) ownerRef).activity, "Enter value below 50", Toast.LENGTH_SHORT).show();
                        } else if (number1 <= 0) {
                            Toast.makeText(((SettingsClickListener) ownerRef).activity, "Enter value above 0", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ((Dialog) dialogRef).dismiss();
                        ((SettingsClickListener) ownerRef).activity.maxOverlayEditor.putString("maximumoverlyshard", "" + number1 + "");
                        ((SettingsClickListener) ownerRef).activity.maxOverlayEditor.commit();

                        ((SettingsClickListener) ownerRef).activity.viewTypeEditor.putString("selectviewtypeshard", "0");
                        ((SettingsClickListener) ownerRef).activity.viewTypeEditor.commit();

                        // Set only after the new maximum and the reset view type are committed,
                        // and before any area is hidden.
                        MainActivity.needsRefresh = true;
                        // Hide every saved area before reopening the area manager
                        if (((SettingsClickListener) ownerRef).activity.autoAreas.size() > 0) {
                            // Each auto area's visibility is set to "gone " followed by its unique id.
                            for (int i = 0; i < ((SettingsClickListener) ownerRef).activity.autoAreas.size(); i++) {
                                ((SettingsClickListener) ownerRef).activity.autoDatabase.updateVisibility("" + ((AreaRecord) ((SettingsClickListener) ownerRef).activity.autoAreas.get(i)).id, "gone " + ((AreaRecord) ((SettingsClickListener) ownerRef).activity.autoAreas.get(i)).uniqueId);
                            }
                        }

                        // Manual areas pass their uniqueId both as the row key and after "gone ",
                        // whereas auto areas are keyed by id.
                        if (((SettingsClickListener) ownerRef).activity.manualDatabase.getManualViews().size() > 0) {
                            for (int i = 0; i < ((SettingsClickListener) ownerRef).activity.manualDatabase.getManualViews().size(); i++) {
                                ((SettingsClickListener) ownerRef).activity.manualDatabase.updateVisibility("" + ((AreaRecord) ((SettingsClickListener) ownerRef).activity.manualAreas.get(i)).uniqueId, "gone " + ((AreaRecord) ((SettingsClickListener) ownerRef).activity.manualAreas.get(i)).uniqueId);
                            }
                        }
                        // With no saved areas at all, the settings screen stays open. Otherwise
                        // the area manager is started and this activity is finished. The toast
                        // below appears in both cases.
                        if (((SettingsClickListener) ownerRef).activity.autoAreas.size() + ((SettingsClickListener) ownerRef).activity.manualAreas.size() <= 0) {
                        } else {
                            ((SettingsClickListener) ownerRef).activity.startActivity(new Intent(((SettingsClickListener) ownerRef).activity, AreaManagerActivity.class));
                            ((SettingsClickListener) ownerRef).activity.finish();
                        }
                        Toast.makeText(((SettingsClickListener) ownerRef).activity, "Saved changes", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            case 3:
                // A visible free-size check image means free size is selected: the dialog closes,
                // freesizeshard becomes "true" and the width and height fields are ignored.
                // Otherwise both fields must be filled.
                if (((AreaSizeBindings) dataRef).checkFreeSizeImage.getVisibility() != View.VISIBLE) {
                    if (((AreaSizeBindings) dataRef).widthEdit.getText().toString().equals("") || ((AreaSizeBindings) dataRef).heightEdit.getText().toString().equals("")) {
                        Toast.makeText(((SettingsClickListener) ownerRef).activity, "Enter value", Toast.LENGTH_SHORT).show();

                    } else {
                        int num = Integer.parseInt("" + ((AreaSizeBindings) dataRef).widthEdit.getText().toString());
                        // Each side is checked against the activity's maxWidth and maxHeight with
                        // a strict greater-than, so a value equal to the limit passes. With limits
                        // of 1080 x 1920, a width of 1200 is rejected and the dialog stays open.
                        if (num > ((SettingsClickListener) ownerRef).activity.maxWidth || Integer.parseInt(((AreaSizeBindings) dataRef).heightEdit.getText().toString()) > ((SettingsClickListener) ownerRef).activity.maxHeight) {
                            Toast.makeText(((SettingsClickListener) ownerRef).activity, "Enter width and height below " + ((SettingsClickListener) ownerRef).activity.maxWidth + " x " + ((SettingsClickListener) ownerRef).activity.maxHeight, Toast.LENGTH_SHORT).show();
                        } else {
                            ((SettingsClickListener) ownerRef).activity.freeSizeEditor.putString("freesizeshard", "false");
                            ((SettingsClickListener) ownerRef).activity.freeSizeEditor.commit();
                            ((Dialog) dialogRef).dismiss();
                            // The free-size flag is written and the dialog closed before the width
                            // and height strings are saved exactly as typed.
                            Toast.makeText(((SettingsClickListener) ownerRef).activity, "Saved specific width and height", Toast.LENGTH_SHORT).show();
                            ((SettingsClickListener) ownerRef).activity.widthEditor.putString("widthshard", "" + ((AreaSizeBindings) dataRef).widthEdit.getText().toString());
                            ((SettingsClickListener) ownerRef).activity.widthEditor.commit();
                            ((SettingsClickListener) ownerRef).activity.heightEditor.putString("heightshard", "" + ((AreaSizeBindings) dataRef).heightEdit.getText().toString());
                            ((SettingsClickListener) ownerRef).activity.heightEditor.commit();
                        }


                    }
                } else {
                    ((Dialog) dialogRef).dismiss();
                    ((SettingsClickListener) ownerRef).activity.freeSizeEditor.putString("freesizeshard", "true");
                    ((SettingsClickListener) ownerRef).activity.freeSizeEditor.commit();
                }
                break;
            // Colour mode: ownerRef is a ColorDialogHolder, dataRef the ColorPickerView, and
            // dialogRef a ColorCallbackDispatcher whose target holds the adapter and the index of
            // the row being edited. The popup always closes; with a null dialogRef nothing else
            // happens.
            default:
                ((ColorDialogHolder) ownerRef).popupWindow.dismiss();
                if (dialogRef != null) {
                    int currentColor = ((ColorPickerView) dataRef).getColor();
                    // An unchanged colour skips both the database write and the adapter refresh.
                    if (currentColor == ((AreaRow) ((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).adapter.areas.get(((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).index)).color) {
                    } else {
                        PixelDatabaseHelper store;
                        String key;
                        // Auto rows are keyed by their numeric id in the auto store and Manual
                        // rows by their name in the manual store. Any other type returns early, so
                        // neither the database nor the row changes.
                        if (((AreaRow) ((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).adapter.areas.get(((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).index)).type.equals("Auto")) {
                            store = AreaManagerActivity.autoViewStore;
                            key = "" + ((AreaRow) ((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).adapter.areas.get(((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).index)).id;
                        } else if (((AreaRow) ((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).adapter.areas.get(((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).index)).type.equals("Manual")) {
                            store = AreaManagerActivity.manualViewStore;
                            key = "" + ((AreaRow) ((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).adapter.areas.get(((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).index)).name;
                        } else {
                            return;
                        }
                        String colorValue = "" + currentColor;
                        // store.variant picks the table: 0 updates mypixels by xco, anything else
                        // updates manualview by uniqueid. The colour is stored as decimal text, so
                        // opaque red is "-65536". After the write, the cached row is updated and
                        // observers are notified.
                        switch (store.variant) {
                            case 0: {
                                // Each branch opens a writable database and closes it right after
                                // its single update.
                                SQLiteDatabase database = store.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("color", colorValue);
                                // If no row's xco matches the key, update changes nothing and
                                // raises no error.
                                database.update("mypixels", values, "xco=?", new String[]{key});
                                database.close();
                            }
                            break;
                            default: {
                                SQLiteDatabase database = store.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("color", colorValue);
                                database.update("manualview", values, "uniqueid=?", new String[]{key});
                                database.close();
                            }
                            break;
                        }
                        ((AreaRow) ((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).adapter.areas.get(((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).index)).color = currentColor;
                        ((ColorPickerOpener) ((ColorCallbackDispatcher) dialogRef).target).adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

}
