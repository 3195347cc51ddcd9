/*
 * Row holder that looks up a row's color swatch, select and delete icons, and id and type texts
 * once, when the row view is created, so binding can reuse them.
 */
package app.areamanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrinix.blocktouchinbrokenscreen.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public final ImageView colorListImage;
    public final ImageView selectImage;
    public final ImageView deleteImage;
    public final TextView idText;
    public final TextView typeText;

    /**
     * Each id is looked up in the given row view. A view without that id leaves the field null.
     */
    public ViewHolder(View view) {
        super(view);
        this.colorListImage =  view.findViewById(R.id.colorlistimg);
        this.selectImage =  view.findViewById(R.id.selectimg);
        this.deleteImage =  view.findViewById(R.id.deleteimg);
        this.idText =  view.findViewById(R.id.idofviewtxt);
        this.typeText =  view.findViewById(R.id.typeofviewtxt);
    }



}
