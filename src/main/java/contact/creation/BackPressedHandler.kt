package contact.creation

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.ui.hideKeyboard

class BackPressedHandler(private val context: Context,private val navController: androidx.navigation.NavController,private val isBackPressed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        context.hideKeyboard()
        // The keyboard is hidden and the flag set before the screen is left.
        isBackPressed.value = true
        navController.popBackStack()
    }
}
