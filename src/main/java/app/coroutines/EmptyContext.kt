/*
 * Acts as the context with no elements: lookups return null, fold returns its initial value
 * unchanged, plus returns the other context, and removing a key returns itself.
 */
package app.coroutines

import java.io.Serializable

object EmptyContext : Context2, Serializable {
  override fun <E : Context2.Element> get(key: Context2.Key<E>): E? = null

  override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R = initial

  override fun plus(context: Context2): Context2 = context

  override fun minusKey(key: Context2.Key<*>): Context2 = this

  override fun hashCode(): Int = 0

  override fun toString(): String = "EmptyCoroutineContext"
}
