package app.coroutines

/**
 * topKey always resolves to the root of the key chain, so nested ContextKey bases share one top
 * key.
 */
abstract class ContextKey<B : Context2.Element, E : B>(
    baseKey: Context2.Key<B>,
    /**
     * A function to "cast" an element of the base key type to the element type of this
     * key.
     */
    val safeCast: (Context2.Element) -> E?,
) : Context2.Key<E> {
    /** Keeps a reference to the top [Context2.Key] in the hierarchy. */
    val topKey: Context2.Key<*> =
        if (baseKey is ContextKey<*, *>) baseKey.topKey
        else baseKey
}
