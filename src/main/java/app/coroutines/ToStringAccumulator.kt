package app.coroutines

/** Function used in [CombinedContext.toString] to concatenate element strings. */
internal class ToStringAccumulator : (String, Context2.Element) -> String {
  /**
   * Omits the separator before the first element, so the output has no leading comma.
   */
  override fun invoke(acc: String, element: Context2.Element): String =
    if (acc.isEmpty()) element.toString()
    else acc + ", " + element
}
