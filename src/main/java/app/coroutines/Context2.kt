/*
 * Defines a keyed context whose Element is itself a context holding only itself. Its get matches
 * its own key, fold applies the operation once, minusKey yields EmptyContext on a match, and plus
 * merges through ContextCombiner.
 */
package app.coroutines

interface Context2 {
  operator fun <E : Element> get(key: Key<E>): E?

  fun <R> fold(initial: R, operation: (R, Element) -> R): R

  operator fun plus(context: Context2): Context2

  fun minusKey(key: Key<*>): Context2

  interface Key<E : Element>

  interface Element : Context2 {
    
    val key: Key<*>
    override fun <E : Element> get(key: Key<E>): E? =
      @Suppress("UNCHECKED_CAST")
      if (this.key == key) this as E else null
    override fun plus(context: Context2): Context2 =
      if (context === EmptyContext) this else
        context.fold(this, ContextCombiner())
    override fun minusKey(key: Key<*>): Context2 =
      if (this.key == key) EmptyContext else this

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
      operation(initial, this)
  }
}
