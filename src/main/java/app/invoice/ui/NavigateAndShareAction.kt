/*
 * Pops the navigation back stack, then passes the same controller to the shared view model's
 * onNavigatedUp.
 */
package app.invoice.ui

import ui.transaction.TransactionViewModel as SharedViewModel

class NavigateAndShareAction(val navController: androidx.navigation.NavController, val sharedViewModel: SharedViewModel) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        sharedViewModel.onNavigatedUp(navController)
    }
}
