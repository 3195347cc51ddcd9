/*
 * Exercises the coroutine context classes through tiny named elements whose toString is their
 * name, so combined contexts print as lists in storage order. It covers the empty context as
 * identity for plus, lookup and removal by key in CombinedContext, and replacement of an element
 * that has the same key. It also checks that the interceptor stays last and that polymorphic
 * AbstractKey matching consults a cast function. The keys are anonymous CoroutineKey instances, so
 * each key equals only itself.
 */
package app.coroutine;

import static org.junit.Assert.*;

import org.junit.Test;

import coroutine.InterceptorKey;

public class LibCoroutineTest {
    static class Elem extends AbstractElement {
        final String name;
        Elem(CoroutineKey key, String name) { super(key); this.name = name; }
        @Override public String toString() { return name; }
    }

    static final class Interceptor extends Elem implements InterceptorElement {
        Interceptor() { super(InterceptorKey.INSTANCE, "I"); }
    }

    static final class SubElem extends Elem {
        SubElem(CoroutineKey key) { super(key, "Sub"); }
    }

    final CoroutineKey keyA = new CoroutineKey() { };
    final CoroutineKey keyB = new CoroutineKey() { };
    final Elem a = new Elem(keyA, "A");
    final Elem b = new Elem(keyB, "B");

    @Test
    public void emptyContextIsNeutral() {
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        assertSame(a, empty.plus(a));
        assertSame(a, a.plus(empty));
        assertSame(empty, empty.minusKey(keyA));
        // Folding the empty context never calls the operation, so the initial value comes back
        // unchanged. contextMerge of two elements gives a context that prints them in argument
        // order.
        assertEquals("x", empty.fold("x", FoldOperation.stringJoin));
        assertEquals("[A, B]", FoldOperation.contextMerge.invoke(a, b).toString());
        assertThrows(NullPointerException.class, () -> empty.plus(null));
    }

    @Test
    public void plusJoinsGetsFoldsAndRemovesByKey() {
        CoroutineContext ab = a.plus(b);
        assertTrue(ab instanceof CombinedContext);
        assertEquals("[A, B]", ab.toString());
        assertSame(a, ab.get(keyA));
        assertSame(b, ab.get(keyB));
        // Removing one key from a pair returns the other element itself, not a one-element
        // wrapper. Removing a key that is absent returns the same context object.
        assertSame(a, ab.minusKey(keyB));
        assertSame(b, ab.minusKey(keyA));
        assertSame(ab, ab.minusKey(new CoroutineKey() { }));
        Elem a2 = new Elem(keyA, "A2");
        // Adding an element whose key is already present drops the old element and appends the new
        // one last, hence B before A2. Adding a single element with the same key simply returns
        // the new element.
        assertEquals("[B, A2]", ab.plus(a2).toString());
        assertSame(a2, a.plus(a2));
        assertEquals("[A, B]", EmptyCoroutineContext.INSTANCE.plus(ab).toString());
    }

    @Test
    public void interceptorStaysOutermost() {
        Interceptor interceptor = new Interceptor();
        // The interceptor is added in the middle yet printed last: plus keeps it at the end
        // whatever order elements are added in, and re-adding A after removing it still places A
        // before I.
        CoroutineContext ctx = a.plus(interceptor).plus(b);
        assertEquals("[A, B, I]", ctx.toString());
        assertSame(interceptor, ctx.get(InterceptorKey.INSTANCE));
        assertEquals("[B, I]", interceptor.plus(b).toString());
        assertEquals("[B, A, I]", ctx.minusKey(keyA).plus(a).toString());
    }

    @Test
    public void polymorphicKeyMatchesOnlyCastableElements() {
        // subKey has keyA as its base and accepts only a SubElem through its cast function; an
        // AbstractKey nested over subKey still reports keyA as topmostKey. A plain Elem under keyA
        // fails the cast, so get returns null and minusKey leaves it in place, while a SubElem is
        // both found and removed.
        AbstractKey subKey = new AbstractKey(keyA, e -> e instanceof SubElem ? e : null) { };
        SubElem sub = new SubElem(keyA);
        assertSame(keyA, new AbstractKey(subKey, e -> e) { }.topmostKey);
        assertSame(sub, sub.get(subKey));
        assertNull(a.get(subKey));
        assertSame(EmptyCoroutineContext.INSTANCE, sub.minusKey(subKey));
        assertSame(a, a.minusKey(subKey));
        assertSame(sub, b.plus(sub).get(subKey));
    }
}
