// Stand-in for the library's merged saved-state creators; kind 2 is the creator of the empty super state.
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ParcelableSuperState;

/**
 * Kinds other than 2 throw here; the library's merged creator builds each kind's saved state
 * instead.
 */
public final class g3_2 implements Parcelable.ClassLoaderCreator<ParcelableSuperState> {
    public final int kind;

    public g3_2(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableSuperState createFromParcel(Parcel parcel, ClassLoader loader) {
        if (kind != 2) {
            throw new UnsupportedOperationException("kind " + kind);
        }
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ParcelableSuperState.emptyState;
    }

    @Override
    public ParcelableSuperState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public ParcelableSuperState[] newArray(int size) {
        return new ParcelableSuperState[size];
    }
}
