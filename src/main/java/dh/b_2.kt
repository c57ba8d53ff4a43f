/*
 * Base collection whose subclasses supply the element count through c(); size and isEmpty derive
 * from that count, and contains scans the elements one by one.
 */
package dh

abstract class b_2<E> : Collection<E> {
    override fun contains(element: E): Boolean {
        if (isEmpty()) return false
        return any { it == element }
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return elements.all { contains(it) }
    }

    override fun isEmpty(): Boolean = c() == 0

    /**
     * A collection that holds itself prints a marker instead of recursing without end.
     */
    final override fun toString(): String = joinToString(", ", "[", "]") { if (it === this) "(this Collection)" else it.toString() }

    /** Returns the size of this collection. */
    abstract fun c(): Int

    final override val size: Int get() = c()
}
