/*
 * Round-trips a ParcelableSuperState subclass through a Parcel, both with and without a parent
 * state, and checks that a null parent is rejected. The emptyState sentinel means "no parent": it
 * is held as a null superState and comes back as the sentinel after restoring.
 */
package app.state;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibSavedStateTest {
    static final class ViewState extends ParcelableSuperState {
        ViewState(Parcelable superState) { super(superState); }
        ViewState(Parcel parcel, ClassLoader loader) { super(parcel, loader); }
    }

    private static Parcel written(Parcelable state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds so the reading constructor starts at the beginning of what was just written.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void roundTripWithAndWithoutSuperState() {
        ViewState none = new ViewState(ParcelableSuperState.emptyState);
        assertNull(none.superState);
        assertSame(ParcelableSuperState.emptyState, new ViewState(written(none), getClass().getClassLoader()).superState);

        Bundle parent = new Bundle();
        parent.putInt("scroll", 42);
        ViewState restored = new ViewState(written(new ViewState(parent)), getClass().getClassLoader());
        // The parent Bundle is written inside the child state and read back with the given loader,
        // so its values survive the trip.
        assertEquals(42, ((Bundle) restored.superState).getInt("scroll"));
    }

    @Test
    public void nullSuperStateRejected() {
        // Callers with no parent state must pass emptyState; a null parent throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ViewState((Parcelable) null));
    }
}
