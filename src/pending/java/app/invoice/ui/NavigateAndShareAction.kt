package app.invoice.ui

import app.invoice.viewmodel.SharedViewModel

class NavigateAndShareAction(val navController: androidx.navigation.e_2, val sharedViewModel: SharedViewModel) : () -> Unit {
    override fun invoke() {
        // Order matters: s() runs first, then onNavigatedUp receives the controller.
        navController.s()
        sharedViewModel.onNavigatedUp(navController)
    }
}
