/*
 * Holds one stored area row in final text fields. The two constructors differ in argument order
 * and in whether a size is known. The six-argument form passes null for width and height, so code
 * must check for null before reading a size.
 */
package app.models;

/**
 * One stored area, a row of mypixels (auto) or manualview (manual). Every column is kept as the
 * text the store holds: id is the xco column (also the key of the auto store), y the yco column,
 * color the colour, label the method ("Auto" or "Manual"), state the visiblity column
 * ("visible <uniqueid>" or "gone <uniqueid>") and uniqueId the uniqueid column. width and height
 * are null for auto areas.
 */
public final class AreaRecord {
    public final String id;
    public final String y;
    public final String color;
    public final String width;
    public final String height;
    public final String label;
    public final String state;
    public final String uniqueId;

    /**
     * A mypixels row; the method comes before the colour, as PixelDatabaseHelper.getPixels passes it.
     */
    public AreaRecord(String xco, String yco, String method, String color, String state, String uniqueId) {
        // Reorders into the eight-argument form: colour moves ahead of the two null sizes, and
        // method goes last as the label.
        this(xco, yco, color, null, null, method, state, uniqueId);
    }

    /**
     * A manualview row, in the column order of its table.
     */
    public AreaRecord(String xco, String yco, String color, String width, String height, String method, String state, String uniqueId) {
        this.id = xco;
        this.y = yco;
        this.color = color;
        this.width = width;
        this.height = height;
        this.label = method;
        this.state = state;
        this.uniqueId = uniqueId;
    }
}
