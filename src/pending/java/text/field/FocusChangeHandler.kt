/*
 * Reacts to focus changes of a text field by updating the shared TextFieldState and restarting
 * text input. On focus gain it launches a task that tracks pasted-content hints. On focus loss it
 * calls deselect on the selection manager. Nothing happens when the reported focus equals what the
 * state already records.
 */
package text.field

import async.TaskScope
import async.launch
import editing.UndoManager
import focus.FocusStatus
import selection.SelectionManager
import textinput.FieldValue
import textinput.InputOptions
import textinput.InputService
import textinput.OffsetMapping

internal class FocusChangeHandler(
  private val state: TextFieldState,
  private val singleLine: Boolean,
  private val readOnly: Boolean,
  private val textDelegate: InputService,
  private val textLayoutState: FieldValue,
  private val clipboard: InputOptions,
  private val selectionOwner: OffsetMapping,
  private val keyboardController: SelectionManager,
  private val scope: TaskScope,
  private val undoManager: UndoManager
) : (FocusStatus) -> Unit {
  override fun invoke(focusState: FocusStatus) {
    if (state.isFocused != focusState.isFocused) {
      state.isFocused = focusState.isFocused
      // The immediate restart is used only when focus is gained in a single-line, editable field;
      // every other transition, including focus loss, goes through restartInput.
      if (state.isFocused && singleLine && !readOnly) {
        restartInputImmediately(textDelegate,
          state,
          textLayoutState,
          clipboard,
          selectionOwner
        )
      } else {
        restartInput(state)
      }

      if (focusState.isFocused) {
        // No task is launched when the state holds no input session at this point.
        state.inputSession?.let { inputSession ->
          scope.launch {
            trackPastedContentHints(
              undoManager,
              textLayoutState,
              state,
              inputSession,
              selectionOwner
            )
          }
        }
      }

      if (!focusState.isFocused) {
        keyboardController.deselect(null)
      }
    }
  }
}
