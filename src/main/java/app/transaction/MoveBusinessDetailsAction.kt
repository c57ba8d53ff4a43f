/*
 * Handles the form's move action: it sends ClearNotes, saves the view model's transactionDetails
 * through saveInvoiceDetails, records that business details moved to settings, and then replaces
 * the current screen with Settings.
 */
package app.transaction

import android.content.Context
import androidx.navigation.NavController
import app.invoice.events.TransactionEvent
import app.navigation.SetupRoutes
import app.prefs.saveInvoiceDetails
import app.prefs.getPreferences
import app.prefs.putValue
import ui.transaction.TransactionViewModel

class MoveBusinessDetailsAction(val sharedViewModel: TransactionViewModel, val context: Context, val navController: NavController) : () -> Unit {
    override fun invoke() {
        sharedViewModel.onEvent(TransactionEvent.ClearNotes)
        val invoiceDetails = sharedViewModel.transactionDetails
        saveInvoiceDetails(context, invoiceDetails)

        val editor = context.getPreferences().edit()
        editor.putValue("is_business_details_moved_to_settings", true)
        // apply writes the flag asynchronously, so navigation goes ahead without waiting for the
        // disk write.
        editor.apply()

        // Popping first removes this screen from the back stack, so going back from Settings does
        // not return here.
        navController.popBackStack()
        navController.navigate(SetupRoutes.Settings.route, null)
    }
}
