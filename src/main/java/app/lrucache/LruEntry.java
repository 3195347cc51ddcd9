/*
 * Node of LinkedCache's list. Key and value are fixed, while next and prev change as the list is
 * relinked and are null at the ends.
 */
package app.lrucache;

/** A key and its value, linked to the entries before and after it. */
public final class LruEntry {
    public final Object key;
    public final Object value;
    public LruEntry next;
    public LruEntry prev;

    public LruEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
