/*
 * The cleanup result of the keyboard DisposableEffect. Resetting the state to false means readers
 * after disposal see a hidden keyboard, not the last reported value.
 */
package app.settings.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * Ends what KeyboardListenerEffect started: the layout listener leaves the view, and the keyboard
 * counts as hidden again.
 */
internal class KeyboardDisposable(
    private val keyboardState: MutableState<Boolean>,
    private val view: View,
    private val listener: KeyboardVisibilityListener,
) : DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        keyboardState.value = false
    }
}
