/*
 * On every global layout pass, writes into keyboardState whether the IME inset is visible on the
 * view's root window.
 */
package app.settings.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardState: MutableState<Boolean>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Falls back to true when the view has no root insets yet, for example before it is
        // attached, so the keyboard then counts as visible.
        val isVisible = ViewCompat.getRootWindowInsets(view)
            ?.isVisible(WindowInsetsCompat.Type.ime())
            ?: true

        keyboardState.value = isVisible
    }
}
