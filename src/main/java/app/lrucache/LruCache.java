package app.lrucache;

import java.util.HashMap;

/**
 * Linked cache that also indexes its entries by key for direct lookup.
 */
public final class LruCache extends LinkedCache {
    /**
     * Lookups go only through this map, so a key is found only after put has added its entry here.
     */
    public final HashMap<Object, LruEntry> map = new HashMap();

    @Override
    public final LruEntry get(Object obj) {
        return map.get(obj);
    }

    @Override
    public final Object remove(Object obj) {
        // The entry is unlinked from the list first and then dropped from the map, so the two stay
        // in step.
        Object remove = super.remove(obj);
        map.remove(obj);
        return remove;
    }

    // Returns the value already stored for the key, or appends a new entry and returns null.
    public final Object put(Object obj, Object obj2) {
        Object obj3;
        // An existing key keeps its stored value and position. The new value is discarded and not
        // stored.
        LruEntry entry = get(obj);
        if(entry != null) {
            obj3 = entry.value;
        }
        else {
            HashMap map2 = map;
            LruEntry entry2 = new LruEntry(obj, obj2);
            size++;
            LruEntry entry3 = tail;
            // An empty list has no tail, so the new entry also becomes the head.
            if(entry3 == null) {
                head = entry2;
            }
            else {
                entry3.next = entry2;
                entry2.prev = entry3;
            }
            tail = entry2;
            map2.put(obj, entry2);
            obj3 = null;
        }
        return obj3;
    }
}
