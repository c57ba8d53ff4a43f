/*
 * Shared empty Sequence singleton: iterating yields nothing, and drop returns INSTANCE itself for
 * any n, even a negative one.
 */
package collections2;

import java.util.Iterator;

import collections.EmptyIterator;

public final class EmptySequence implements Sequence<Object>, DropTakeSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Sequence drop(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
