/*
 * Collapses the selection to a cursor at the previous word offset when the selection is reversed,
 * or at the next one otherwise, searching from the end of the current range.
 */
package text.field

import selection.FieldSelection
import textbreak.findNextWordOffset
import textbreak.findPreviousWordOffset

internal object WordSelectionHandler : (FieldSelection) -> Unit {
  override fun invoke(selection: FieldSelection) {
    val state = selection.state
    state.anchor = null
    val text = selection.annotatedText.text
    // Empty text leaves the selection as it is, after the anchor has been cleared.
    if (text.length <= 0) return

    // the low 32 bits of the packed range hold its end
    if (selection.isReversed) {
        state.anchor = null
        val previousWordOffset = findPreviousWordOffset((selection.range and 0xffffffffL).toInt(), text)
        // A result of -1 leaves the selection unchanged; for a range end of 7 and a result of 4,
        // the selection becomes 4 to 4.
        if (previousWordOffset != -1) selection.setSelection(previousWordOffset, previousWordOffset)
    } else {
      state.anchor = null
      val nextWordOffset = findNextWordOffset((selection.range and 0xffffffffL).toInt(), text)
      if (nextWordOffset != -1) selection.setSelection(nextWordOffset, nextWordOffset)
    }
  }
}
