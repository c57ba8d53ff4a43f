/*
 * Adapts an ElementSource to Iterable for use in for-each loops. Each iterator call creates a
 * fresh ElementIterator over the same source.
 */
package collections2;

import java.util.Iterator;

import iteration.ElementSource;

import markers.MappedMarker;

public final class SequenceWrapper implements Iterable<Object>, MappedMarker {

    public final ElementSource sequence;

    public SequenceWrapper(ElementSource sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator<Object> iterator() {
        return new ElementSource.ElementIterator(sequence);
    }
}
