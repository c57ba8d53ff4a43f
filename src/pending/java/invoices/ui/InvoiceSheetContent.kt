/*
 * Composable lambda object for the company setup bottom sheet. Each call invokes
 * NavGraphSetup.CompanySetupScreen with the captured view model, nav controller, outside-click
 * flag and activity, forwarding the composer. These are the same arguments InvoiceNavHost passes
 * for that route.
 */
package invoices.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.navigation.AppNavController
import ui.transaction.TransactionViewModel

class InvoiceSheetContent(
    private val sharedViewModel: TransactionViewModel,
    private val navController: AppNavController,
    private val canCloseBottomSheetOnOutsideClick: MutableState<Boolean>,
    private val activity: AppCompatActivity,
    changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        NavGraphSetup.CompanySetupScreen(sharedViewModel, navController, canCloseBottomSheetOnOutsideClick, activity, composer, updateChangedFlags(4553))
    }
}
