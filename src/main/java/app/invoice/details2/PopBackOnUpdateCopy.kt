/*
 * Invoked as a function, it pops the back stack, first setting the previous entry's
 * update_outstanding_amount flag if the captured state shows an updated invoice.
 */
package app.invoice.details2

import androidx.navigation.NavHostController

class PopBackOnUpdateCopy(
    private val uiState: InvoiceDetailsUIState,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        if (uiState.isInvoiceUpdated) {
            // Set a flag in the previous screen
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "update_outstanding_amount",
                true
            )
        }
        navController.popBackStack()
    }
}
