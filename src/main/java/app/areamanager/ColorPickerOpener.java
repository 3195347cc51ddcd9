/*
 * Click handler for a row's color swatch that builds a color picker popup seeded with the row's
 * color and shows it. It fills a ColorDialogBuilder and wraps it in a ColorDialogHolder. It then
 * inflates the popup layout and wires the picker view, the Cancel and Choose buttons and the
 * preview indicator to that holder. The popup is built and shown only when a layout inflater
 * service is available; otherwise the click does nothing.
 */
package app.areamanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrinix.blocktouchinbrokenscreen.ColorPicker.ColorPickerView;
import com.ixrinix.blocktouchinbrokenscreen.R;

import app.colorpicker.ColorDialogBuilder;
import app.colorpicker.ColorDialogHolder;
import app.colorpicker.ColorPreviewListener;
import app.dialog.DispatchClickListener;
import app.listeners.DialogClickListener;

public final class ColorPickerOpener implements View.OnClickListener {
    public final AreaListAdapter adapter;
    public final ViewHolder holder;
    /**
     * Color the picker starts from and the indicator first shows.
     */
    public final int color;
    public final int index;

    public ColorPickerOpener(AreaListAdapter adapter, ViewHolder holder, int color, int index) {
        this.adapter = adapter;
        this.holder = holder;
        this.color = color;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The code below reads its settings from the holder built from this builder, such as
        // backdlg.initialColor and okText, so a setting changed here changes the popup.
        ColorDialogBuilder backBuilder = new ColorDialogBuilder(this.holder.colorListImage.getContext());
        backBuilder.initialColor = this.color;
        backBuilder.enabledBrightness = true;
        backBuilder.enabledAlpha = true;
        backBuilder.okText = "Choose";
        backBuilder.cancelText = "Cancel";
        backBuilder.indicatorVisible = true;
        backBuilder.hexVisible = false;
        ColorDialogHolder backdlg = new ColorDialogHolder(backBuilder);
        // Built with the opener constructor, this dispatcher has kind 0 and drops color changes.
        // It is still handed to the Choose button's listener.
        ColorCallbackDispatcher backoutsideLis = new ColorCallbackDispatcher(ColorPickerOpener.this);
        LayoutInflater backlayoutInflater = (LayoutInflater) backdlg.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater service, nothing is built or shown.
        if (backlayoutInflater != null) {
            View backLayout = backlayoutInflater.inflate(R.layout.top_defaults_view_color_picker_popup, null);
            ColorPickerView backpickerView =  backLayout.findViewById(R.id.colorPickerView);
            // Wrap-content sizing fits the popup to the inflated layout. Setting a background
            // drawable together with the outside-touchable flag lets a touch outside the popup
            // dismiss it.
            backdlg.popupWindow =  new PopupWindow(backLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            backdlg.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            backdlg.popupWindow.setOutsideTouchable(true);

            backpickerView.setInitialColor(backdlg.initialColor);
            backpickerView.setEnabledBrightness(backdlg.enabledBrightness);
            backpickerView.setEnabledAlpha(backdlg.enabledAlpha);
            backpickerView.setOnlyUpdateOnTouchEventUp(false);
            backpickerView.addColorListener(backoutsideLis);

            TextView backcancel =  backLayout.findViewById(R.id.cancel);
            backcancel.setText(backdlg.cancelText);
            // Cancel and Choose both act on the same holder. Choose also gets the dispatcher and
            // the picker view.
            backcancel.setOnClickListener(new DispatchClickListener(3, backdlg));

            TextView backOkBt =  backLayout.findViewById(R.id.ok);
            backOkBt.setText(backdlg.okText);
            backOkBt.setOnClickListener(new DialogClickListener(backdlg,backoutsideLis, backpickerView, 4));

            View backindicator =  backLayout.findViewById(R.id.colorIndicator);
            TextView backhexbt =  backLayout.findViewById(R.id.colorHex);

            // GONE takes hidden parts out of the layout. With hexVisible false, the hex text stays
            // hidden and is never filled.
            backindicator.setVisibility(backdlg.indicatorVisible ? View.VISIBLE : View.GONE);
            backhexbt.setVisibility(backdlg.hexVisible ? View.VISIBLE : View.GONE);
            if (backdlg.indicatorVisible) backindicator.setBackgroundColor(backdlg.initialColor);
            if (backdlg.hexVisible) backhexbt.setText(ColorDialogHolder.toHex(backdlg.initialColor));

            // A second picker listener gets the holder, the indicator and the hex view.
            backpickerView.addColorListener(new ColorPreviewListener(backdlg,backindicator, backhexbt));

            backdlg.popupWindow.setElevation(10);
            backdlg.popupWindow.setAnimationStyle(R.style.TopDefaultsViewColorPickerPopupAnimation);
            // The popup is centered using the clicked view. A null view falls back to the inflated
            // layout.
            backdlg.popupWindow.showAtLocation((view == null) ? backLayout : view, Gravity.CENTER, 0, 0);
        }
    }
}
