/*
 * Runs one of two actions chosen by type, with target and secondary cast to the matching types.
 * Type 0 opens the item screen with index -1 unless a save is running; any other type invokes the
 * given click callback and then closes the dialog by setting its flag to false.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.navigation.SetupRoutes
import ui.transaction.TransactionViewModel

class NavigateToNewItemAction(
    private val type: Int,
    private val target: Any,
    private val secondary: Any,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val navController = target as NavHostController
                val sharedViewModel = secondary as TransactionViewModel
                val destination = SetupRoutes.Item.route + "/-1"
                val isSaving = sharedViewModel.isSaving()
                if (!isSaving) {
                    navController.navigate(destination, null)
                }
            }
            else -> {
                val onClick = target as () -> Unit
                val openDialog = secondary as MutableState<Boolean>
                onClick.invoke()
                openDialog.value = false
            }
        }
    }
}
