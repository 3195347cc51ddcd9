/*
 * Checks LruCache's linked-entry bookkeeping. put on an existing key returns the old value and
 * keeps both that value and its position. Entries link from head to tail in insertion order.
 * remove unlinks from the middle, the head and the last position while keeping size in step.
 */
package app.lrucache;

import static org.junit.Assert.*;

import org.junit.Test;

public class LibLruCacheTest {
    @Test
    public void putKeepsFirstValueAndLinksEntries() {
        LruCache cache = new LruCache();
        assertNull(cache.put("a", 1));
        assertNull(cache.put("b", 2));
        assertNull(cache.put("c", 3));
        // Putting a again returns 1 and leaves 1 stored, so this put does not overwrite; size
        // stays 3 and a stays at the head.
        assertEquals(1, cache.put("a", 9));
        assertEquals(1, cache.get("a").value);
        assertEquals(3, cache.size);
        assertSame(cache.get("a"), cache.head);
        assertSame(cache.get("c"), cache.tail);
        assertSame(cache.get("b"), cache.head.next);
    }

    @Test
    public void removeUnlinksEntryAndKeepsHeadTailSize() {
        LruCache cache = new LruCache();
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        assertEquals(2, cache.remove("b"));
        assertNull(cache.get("b"));
        assertSame(cache.get("c"), cache.head.next);
        assertSame(cache.get("a"), cache.tail.prev);
        // Removing the head promotes c and clears its prev link. Removing the only remaining entry
        // empties both ends, and removing a missing key returns null.
        assertEquals(1, cache.remove("a"));
        assertSame(cache.get("c"), cache.head);
        assertNull(cache.head.prev);
        assertEquals(3, cache.remove("c"));
        assertNull(cache.head);
        assertNull(cache.tail);
        assertEquals(0, cache.size);
        assertNull(cache.remove("c"));
    }
}
