/*
 * Row model whose type, id and name are fixed at construction. color and state are public
 * non-final fields that callers overwrite in place, so the same row object persists through
 * recolouring and visibility changes.
 */
package model;

/**
 * One row of the area manager's list, built from a stored area. id is the area's xco (the key of
 * the auto store) and name its uniqueid (the key of the manual store and the suffix of state).
 * color and state change when the row is recoloured or shown/hidden.
 */
public final class AreaRow {
    public final String type;
    public int color;
    public final int id;
    public String state;
    public final String name;

    public AreaRow(String type, int color, int id, String state, String name) {
        this.type = type;
        this.color = color;
        this.id = id;
        this.state = state;
        this.name = name;
    }
}
