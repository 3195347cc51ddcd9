/*
 * The package-private constructor lets only app.state create this marker.
 */
package app.state;

/** The marker ParcelableSuperState.emptyState: a saved state with no parent state. */
public final class EmptySuperState extends ParcelableSuperState {
    EmptySuperState() {
        super();
    }
}
