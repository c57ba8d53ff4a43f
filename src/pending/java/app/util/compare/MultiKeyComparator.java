/*
 * Orders objects by a sequence of key selectors, comparing each key pair with
 * ComparableUtils.compareNullable, so a null key sorts before any non-null one.
 */
package app.util.compare;

import java.util.Comparator;

import ph.l_2;

public final class MultiKeyComparator implements Comparator {
    public final l_2[] selectors;

    public MultiKeyComparator(l_2[] selectors) {
        this.selectors = selectors;
    }

    // Compares by each selector in turn until one of them finds a difference
    @Override
    public int compare(Object first, Object second) {
        for (l_2 selector : this.selectors) {
            // Both keys must be Comparable, or the casts throw. Keys of null and 5 yield -1, and
            // later selectors are not consulted.
            int compareNullable = ComparableUtils.compareNullable((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
            if (compareNullable != 0) {
                return compareNullable;
            }
        }
        // Reached when the selector array is empty or every key pair compared equal.
        return 0;
    }
}
