package app.imageloader

/**
 * A collection of metadata keyed by class.
 */
class Tags(val tags: Map<Class<*>, Any>) {

    /**
     * Equality and hash come from the map alone, so instances holding the same class-to-value
     * entries are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        /** A [Tags] instance with no tags. */
        @JvmField val EMPTY = Tags(emptyMap())
    }
}
