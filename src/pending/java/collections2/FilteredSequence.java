/*
 * Lazily yields the elements of a SourceSequence for which the predicate returns false; with
 * IsNullPredicate, only non-null elements get through. FilteredIterator pulls from the source on
 * demand and buffers at most one accepted element. As a result, hasNext and next can be called in
 * any order.
 */
package collections2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public final class FilteredSequence<T> implements Sequence<T> {
    public final SourceSequence source;
    public final IsNullPredicate predicate;

    public FilteredSequence(SourceSequence sequence, IsNullPredicate predicate) {
        this.source = sequence;
        this.predicate = predicate;
    }

    @Override
    public final Iterator<T> iterator() {
        return new FilteredIterator(this);
    }

    public final class FilteredIterator implements Iterator<T>, MappedMarker {
        public final Iterator sourceIterator;
        public T nextItem;
        // -1: next item not computed yet, 0: exhausted, 1: next item ready
        public int state;
        public final FilteredSequence<T> outer;

        public FilteredIterator(FilteredSequence<T> _this) {
            this.outer = _this;
            SourceSequence source = _this.source;
            // Builds a SourceIterator over the source directly instead of asking the sequence for
            // an iterator.
            this.sourceIterator = new SourceSequence.SourceIterator(source);
            this.state = -1;
        }

        /**
         * Skips every element the predicate accepts. For a source [a, null, b], successive calls
         * yield a, then skip null to yield b, then set state 0.
         */
        public final void computeNext() {
            while (true) {
                Iterator i = this.sourceIterator;
                if (i.hasNext()) {
                    T next = (T) i.next();
                    if (!((Boolean) outer.predicate.invoke(next)).booleanValue()) {
                        this.nextItem = next;
                        this.state = 1;
                        return;
                    }
                } else {
                    this.state = 0;
                    return;
                }
            }
        }

        @Override
        public final boolean hasNext() {
            // Computes only when nothing is buffered, so repeated hasNext calls never advance the
            // source.
            if (this.state == -1) {
                computeNext();
            }
            return this.state == 1;
        }

        @Override
        public final T next() {
            if (this.state == -1) {
                computeNext();
            }
            if (this.state == 0) {
                throw new NoSuchElementException();
            }
            T t = this.nextItem;
            // Clearing the buffer drops the reference, and state -1 makes the next call fetch
            // again.
            this.nextItem = null;
            this.state = -1;
            return t;
        }

        @Override 
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
