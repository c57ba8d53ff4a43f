/*
 * Holds an index and a value, with equality decided by both fields.
 */
package dh

/** An indexed value of type [T]. */
class a0_2<out T>(@JvmField val a: Int, @JvmField val b: T) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is a0_2<*>) return false
        if (a != other.a) return false
        if (b != other.b) return false
        return true
    }

    /**
     * Index 2 with a value hashing to 5 gives 2*31+5 = 67, and a null value counts as 0.
     */
    override fun hashCode(): Int = a.hashCode() * 31 + (b?.hashCode() ?: 0)

    override fun toString(): String = "IndexedValue(index=$a, value=$b)"
}
