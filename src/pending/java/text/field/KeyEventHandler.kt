/*
 * Handles raw key input from a D-pad on a text field. Recognised keys either ask the FocusDirector
 * to move focus with a numeric direction code or show the soft keyboard held in the state. The
 * result is true when the event was consumed, and false for events that fail the device check or
 * match no key.
 */
package text.field

import android.view.InputDevice

import androidx.compose.foundation.lazy.layout.z_2
import focus.FocusDirector
import input.KeyInput
import input.keyEventType
import platform.SoftKeyboard

internal class KeyEventHandler(
  private val focusDirector: FocusDirector,
  private val state: TextFieldState,
) : (KeyInput) -> Boolean {
  override fun invoke(event: KeyInput): Boolean {
    val keyEvent = event.nativeKeyEvent
    val device = keyEvent.device
    // only D-pad events of type 2 from a physical device that is not a keyboard move the focus
    if (device == null || !device.supportsSource(InputDevice.SOURCE_DPAD) || device.isVirtual ||
      keyEventType(keyEvent) != 2 ||
      keyEvent.source == InputDevice.SOURCE_KEYBOARD
    ) {
      return false
    }

    when {
      z_2.b(19, keyEvent) -> {
        // Each focus branch returns moveFocus's own result as the handled flag.
        return focusDirector.moveFocus(5)
      }

      z_2.b(20, keyEvent) -> {
        return focusDirector.moveFocus(6)
      }

      z_2.b(21, keyEvent) -> {
        return focusDirector.moveFocus(3)
      }

      z_2.b(22, keyEvent) -> {
        return focusDirector.moveFocus(4)
      }

      z_2.b(23, keyEvent) -> {
        val keyboard: SoftKeyboard? = state.keyboard
        // The event counts as handled even when the state holds no keyboard.
        keyboard?.show()
        return true
      }

      else -> return false
    }
  }
}
