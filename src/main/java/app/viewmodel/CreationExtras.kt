package app.viewmodel

/**
 * A map of immutable, extra information necessary for [ViewModelProvider.Factory] instances to
 * create [ViewModel].
 */
public abstract class CreationExtras internal constructor() {
    @PublishedApi
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for an element of [CreationExtras]. Used to identify the elements stored in
     * [CreationExtras].
     */
    public interface Key<T>

    /**
     * An empty [CreationExtras].
     */
    public object Empty : CreationExtras()

    /**
     * Equality and hash depend only on the stored entries, so a mutable copy equals the extras it
     * was copied from.
     */
    override fun equals(other: Any?): Boolean {
        return other is CreationExtras && extras == other.extras
    }

    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"
}
