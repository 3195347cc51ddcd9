package app.lrucache;

/** Entries linked in insertion order from head to tail. */
public class LinkedCache {
    public LruEntry head;
    public LruEntry tail;
    public int size;

    // Walks the list from the head; subclasses may look the key up faster.
    public LruEntry get(Object key) {
        LruEntry entry = head;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    // Unlinks the entry of key and returns its value, or null when the key is absent.
    public Object remove(Object key) {
        LruEntry entry = get(key);
        if (entry == null) {
            return null;
        }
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
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }
}
