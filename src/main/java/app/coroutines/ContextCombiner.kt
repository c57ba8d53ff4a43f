/*
 * Folds one element into an accumulated context for plus. Any element with the same key is
 * replaced, and a ContinuationInterceptor is kept outermost.
 */
package app.coroutines

internal class ContextCombiner : (Context2, Context2.Element) -> Context2 {
  override fun invoke(acc: Context2, element: Context2.Element): Context2 {
    val left = acc.minusKey(element.key)
    if (left === EmptyContext) return element
    val interceptor = left[ContinuationInterceptor.Key.INSTANCE]
    if (interceptor == null) return CombinedContext(element, left)
    left.minusKey(ContinuationInterceptor.Key.INSTANCE).let { leftWithoutInterceptor ->
      if (leftWithoutInterceptor === EmptyContext) return CombinedContext(interceptor, element)
      return CombinedContext(interceptor, CombinedContext(element, leftWithoutInterceptor))
    }
  }
}
