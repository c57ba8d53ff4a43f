/*
 * Clears the revealed flag on the main dispatcher and suspends the caller until that write has
 * run.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SwipeToDeleteResetEffect(revealedState: MutableState<Boolean>) {
    withContext(Dispatchers.Main) {
        revealedState.value = false
    }
}
