/*
 * Remembers a Boolean keyboard state, starting at false, and registers a listener through a
 * DisposableEffect keyed on the view, so a new view re-registers while the state object stays the
 * same.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/** Whether the soft keyboard is shown, kept up to date while the caller is composed. */
@Composable
fun keyboardAsState(): State<Boolean> {
    val keyboardState = remember { mutableStateOf(false) }
    val view = LocalView.current
    DisposableEffect(view) { KeyboardListenerEffect(view, keyboardState).invoke(this) }
    return keyboardState
}
