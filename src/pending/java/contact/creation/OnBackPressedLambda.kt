/*
 * Handles back presses: when bottomSheetState.c() is true it launches bottomSheetState.b() in the
 * given coroutine scope and stays on screen; otherwise it hides the keyboard, sets isBackPressed
 * to true, then calls navController.r().
 */
package contact.creation

import android.content.Context
import androidx.compose.runtime.y1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.ui.KeyboardUtils

class OnBackPressedLambda(
    val bottomSheetState: m0.j1_2,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val navController: androidx.navigation.e_2,
    val isBackPressed: y1_2<Boolean>
) : () -> Any? {
    override fun invoke(): Any? {
        if (bottomSheetState.c()) {
            coroutineScope.launch {
                bottomSheetState.b()
            }
        } else {
            KeyboardUtils.hideKeyboard(context)
            // The flag is set before the navigation call, so anything reading isBackPressed
            // already sees true when that call runs.
            isBackPressed.value = true
            navController.r()
        }
        return Unit
    }
}
