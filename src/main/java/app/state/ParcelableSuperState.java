/*
 * Parcelable base that carries a wrapped super state, using emptyState in place of a missing one:
 * the Parcelable constructor rejects null and stores emptyState as null, while reading from a
 * Parcel turns a null back into emptyState.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.g3_2;

public abstract class ParcelableSuperState implements Parcelable {
    public final Parcelable superState;
    // Marker that stands for an absent super state.
    public static final EmptySuperState emptyState = new EmptySuperState();
    public static final Parcelable.Creator<ParcelableSuperState> CREATOR = new g3_2(2);

    /**
     * Leaves superState null, which writeToParcel writes as a null Parcelable.
     */
    public ParcelableSuperState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableSuperState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == emptyState ? null : parcelable;
    }

    public ParcelableSuperState(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);
        this.superState = parcelable == null ? emptyState : parcelable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }
}
