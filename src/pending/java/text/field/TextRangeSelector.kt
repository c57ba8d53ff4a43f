/*
 * Returns the given offset unchanged when the selection registry reports it as selected, and null
 * otherwise.
 */
package text.field

import gesture.GestureScope
import selection.SelectionRegistry
import selection.isSelected

internal class TextRangeSelector(
  private val state: SelectionRegistry
) : (GestureScope, Long) -> Long? {
  override fun invoke(scope: GestureScope, offset: Long): Long? {
    if (!isSelected(state, offset)) {
      return null
    }

    return offset
  }
}
