/*
 * Back-navigation callback: when the captured state marks the invoice updated, it flags the
 * previous back-stack entry, then always pops the back stack.
 */
package app.invoice.details2

import androidx.navigation.NavHostController

class PopBackOnUpdate(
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
