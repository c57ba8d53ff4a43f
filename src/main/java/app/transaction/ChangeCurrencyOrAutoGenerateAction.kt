/*
 * One callback class serves two click handlers, chosen by caseIndex. Case 0 opens the currency
 * route and logs the click, each only when no save is running. Any other index marks
 * auto-generation as chosen and sets the header to the auto-generate text resource.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import app.invoice.ui2.InvoiceRoutes
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel

/**
 * firstCapture and secondCapture are untyped, and their real types depend on caseIndex; a mismatch
 * fails with ClassCastException only when invoke runs.
 */
class ChangeCurrencyOrAutoGenerateAction(
    private val firstCapture: Any,
    val caseIndex: Int,
    private val secondCapture: Any
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val navController = firstCapture as androidx.navigation.NavController
                val sharedViewModel = secondCapture as TransactionViewModel

                val currencyRoute = InvoiceRoutes.currencyRoute
                if (!sharedViewModel.isSaving) {
                    navController.navigate(currencyRoute, null)
                }
                if (!sharedViewModel.isSaving) {
                    AppticsHelper.logAnalyticsEvent(
                        "change_currency_clicked",
                        "transaction_creation"
                    )
                }
            }

            else -> {
                // These generic casts are unchecked, so a state holding another value type is not
                // caught here.
                val isAutoGenerateSelected = firstCapture as MutableState<Boolean>
                val headerContent = secondCapture as MutableState<Int>

                isAutoGenerateSelected.value = true
                headerContent.value = R.string.transaction_number_auto_generate_content
            }
        }
    }
}
