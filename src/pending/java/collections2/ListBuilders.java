/*
 * Copies a sequence into a list in one pass. It returns EmptyList.INSTANCE for no elements and a
 * listOf single-element list for exactly one.
 */
package collections2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptyList;
import collections.Lists;

public final class ListBuilders extends SequenceHelpers {
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return Lists.listOf(next);
        }
        // Only two or more elements reach this ArrayList.
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
