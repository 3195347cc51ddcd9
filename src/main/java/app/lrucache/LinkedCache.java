/*
 * Doubly linked list of LruEntry nodes with a running size. Subclasses provide get to find a node
 * by key. remove unlinks that node in constant time and moves head or tail when the node sits at
 * an end.
 */
package app.lrucache;

/** Entries linked in insertion order from head to tail. */
public abstract class LinkedCache {
    public LruEntry head;
    public LruEntry tail;
    public int size;

    // The entry of key, or null; LruCache looks it up in its map.
    public abstract LruEntry get(Object key);

    // Unlinks the entry of key and returns its value, or null when the key is absent.
    public Object remove(Object key) {
        LruEntry entry = get(key);
        if (entry == null) {
            return null;
        }
        // For a node that is both head and tail, both branches below run and head and tail end up
        // null.
        size--;
        if (entry.prev != null) {
            entry.prev.next = entry.next;
        } else {
            head = entry.next;
        }
        if (entry.next != null) {
            entry.next.prev = entry.prev;
        } else {
            tail = entry.prev;
        }
        // Clearing the links leaves the removed node with no references into the list.
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }
}
