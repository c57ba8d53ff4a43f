/*
 * Runs when the field's layout coordinates change. It stores them in the state and the input
 * session. For a single-line field it also refreshes toolbar and handle visibility, syncs the
 * selection, and forwards the new layout geometry to the platform input. That final push needs an
 * input session, an active session, focus, attached session coordinates and outer coordinates.
 */
package text.field

import layout.Coordinates
import platform.WindowState
import selection.SelectionManager
import selection.isHandleVisible
import selection.visibleBounds
import styledtext.TextSpan
import textinput.FieldValue
import textinput.OffsetMapping

internal class SelectionUpdateHandler(
  private val state: TextFieldState,
  private val singleLine: Boolean,
  private val clipboard: WindowState,
  private val keyboardController: SelectionManager,
  private val textLayoutState: FieldValue,
  private val selectionOwner: OffsetMapping
) : (Coordinates) -> Unit {
  override fun invoke(coords: Coordinates) {
    // The cursor handle holder is fetched before the coordinates are replaced and is written
    // through later.
    val cursorHandleState = state.cursorHandleVisible
    state.coordinates = coords
    state.inputSession?.coordinates = coords

    if (singleLine) {
      if (state.handleState === HandleState.Selection) {
        // The toolbar shows only when it was requested and the window reports focus; on every
        // other update in selection mode it is hidden.
        if (state.toolbarRequested.value && clipboard.isFocused) {
          keyboardController.showToolbar()
        } else {
          keyboardController.hideToolbar()
        }
        state.startHandleVisible.value = isHandleVisible(keyboardController, true)
        state.endHandleVisible.value = isHandleVisible(keyboardController, false)
        // In selection mode the cursor handle is visible only when the selection is collapsed.
        cursorHandleState.value = TextSpan.isCollapsed(textLayoutState.selection)
      } else if (state.handleState === HandleState.Cursor) {
        cursorHandleState.value = isHandleVisible(keyboardController, true)
      }
      // Selection sync runs for any handle state in a single-line field, including when neither
      // branch above matched.
      syncSelection(state, textLayoutState, selectionOwner)
      val inputSession = state.inputSession
      if (inputSession != null) {
        val textLayoutResult = state.activeSession
        if (textLayoutResult != null && state.isFocused) {
          val what = inputSession.coordinates
          if (what != null && what.isAttached) {
            val offset = inputSession.outerCoordinates
            if (offset != null) {
              val oldValue = inputSession.layout
              val oldText = CoordinatesTransform(what)
              val baseOffset = visibleBounds(what)
              val outerBounds = what.boundsOf(offset, false)
              // only the session that is still the current one receives the layout update
              if (textLayoutResult.service.currentSession.get() == textLayoutResult) {
                // Receives the value and offset mapping together with the previous layout, a
                // transform built from the session coordinates, their visible bounds, and their
                // bounds against the outer coordinates.
                textLayoutResult.platform.updateLayout(
                  textLayoutState,
                  selectionOwner,
                  oldValue,
                  oldText,
                  baseOffset,
                  outerBounds
                )
              }
            }
          }
        }
      }
    }
  }
}
