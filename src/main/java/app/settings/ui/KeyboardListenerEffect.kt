/*
 * Serves as a Compose DisposableEffect body. Each call registers a new KeyboardVisibilityListener
 * on the view's ViewTreeObserver and returns a KeyboardDisposable holding that listener, the view
 * and the state.
 */
package app.settings.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class KeyboardListenerEffect(
    private val view: View,
    private val keyboardState: MutableState<Boolean>,
) : (DisposableEffectScope) -> KeyboardDisposable {
    override fun invoke(scope: DisposableEffectScope): KeyboardDisposable {
        val listener = KeyboardVisibilityListener(view, keyboardState)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        return KeyboardDisposable(keyboardState, view, listener)
    }
}
