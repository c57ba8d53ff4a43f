package contact.creation

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.ui.KeyboardUtils

class BackPressedHandler(private val context: Context,private val navController: androidx.navigation.e_2,private val isBackPressed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        KeyboardUtils.hideKeyboard(context)
        // The keyboard is hidden and the flag set before navController.r() is called.
        isBackPressed.value = true
        navController.r()
    }
}
