// Stand-in for Kotlin's CoroutineContext.Element get/minusKey default implementations (with polymorphic keys).
package coroutine;

import app.coroutine.AbstractKey;
import app.coroutine.CoroutineContext;
import app.coroutine.CoroutineElement;
import app.coroutine.CoroutineKey;
import app.coroutine.EmptyCoroutineContext;

public final class ElementDefaults {
    public static CoroutineElement getElement(CoroutineElement element, CoroutineKey key) {
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            CoroutineKey elementKey = element.getKey();
            return elementKey == key || abstractKey.topmostKey == elementKey ? abstractKey.castElement(element) : null;
        }
        return element.getKey() == key ? element : null;
    }

    public static CoroutineContext minusElementKey(CoroutineElement element, CoroutineKey key) {
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            CoroutineKey elementKey = element.getKey();
            boolean subKey = elementKey == key || abstractKey.topmostKey == elementKey;
            return subKey && abstractKey.castElement(element) != null ? EmptyCoroutineContext.INSTANCE : element;
        }
        return element.getKey() == key ? EmptyCoroutineContext.INSTANCE : element;
    }
}
