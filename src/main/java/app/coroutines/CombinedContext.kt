/*
 * Keeps a context as a chain of nodes, each holding one element and a left context. Lookups and
 * equality walk the chain leftward with loops. Fold visits elements from the far left outward.
 * Plus and minusKey rebuild the chain through ContextCombiner and recursive removal.
 */
package app.coroutines

import java.io.Serializable

class CombinedContext(val element: Context2.Element, val left: Context2) : Context2, Serializable {

  override fun <R> fold(acc: R, operation: (R, Context2.Element) -> R): R =
    operation(left.fold(acc, operation), element)

  override fun <E : Context2.Element> get(key: Context2.Key<E>): E? {
    // Each node's own element is checked before moving left, and the first left that is not a
    // CombinedContext answers the lookup itself.
    var cur = this
    while (true) {
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) { cur = next } else { return next[key] }
    }
  }

  override fun plus(context: Context2): Context2 =
    if (context === EmptyContext) this
    else context.fold(this, ContextCombiner())

  override fun minusKey(key: Context2.Key<*>): Context2 {
    // A match here means the left context alone is the result.
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      // Returning this when nothing changed lets callers spot a no-op by identity.
      newLeft === left -> this
      // A single surviving element is returned by itself rather than wrapped with EmptyContext.
      newLeft === EmptyContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }

  /** Number of elements; a combined context holds at least two. */
  private fun size(): Int {
    var cur = this
    // Starts at two to count this node's element and the final non-combined left; each further
    // node adds one, so a chain of three nodes gives four.
    var size = 2
    while (true) {
      cur = cur.left as? CombinedContext ?: return size
      size++
    }
  }

  private fun contains(element: Context2.Element): Boolean =
    get(element.key) == element

  /** Checks that every element of [context] is also held here. */
  private fun containsAll(context: CombinedContext): Boolean {
    var cur = context
    while (true) {
      if (!contains(cur.element)) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return contains(next as Context2.Element)
      }
    }
  }

  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  /**
   * Equality ignores order: both sides must have the same size, and each element of this must be
   * found by key in the other.
   */
  override fun equals(other: Any?): Boolean =
    this === other ||
      other is CombinedContext && other.size() == size() && other.containsAll(this)

  override fun toString(): String =
    "[" + fold("", ToStringAccumulator()) + "]"
}
