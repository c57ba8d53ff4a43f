/*
 * Turns the auto-numbering toggle, prefix and next-number input into a TransactionNumberDetails
 * and hands it to UpdateTransactionNumberCoroutine, launched in the view model's scope so the
 * update runs after this callback returns.
 */
package app.invoice.create

import androidx.lifecycle.viewModelScope
import app.invoice.TransactionNumberDetails
import kotlinx.coroutines.launch

class AutoNumberHandler(
    private val viewModel: InvoiceViewModel
) : (Boolean, String, String) -> Unit {

    override fun invoke(
        enabled: Boolean,
        prefix: String,
        value: String
    ) {
        val details =
            TransactionNumberDetails(
                invoiceNumber = null,
                prefix = prefix,
                nextNumber = value,
                autoGenerate = enabled
            )

        viewModel.viewModelScope.launch {
            UpdateTransactionNumberCoroutine(
                viewModel,
                details
            ).run()
        }
    }
}
