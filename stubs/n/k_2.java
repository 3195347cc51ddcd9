// Stand-in for androidx.collection's SimpleArrayMap: an insertion-ordered map.
package n;

import java.util.LinkedHashMap;

public final class k_2 extends LinkedHashMap<Object, Object> {
}
