/*
 * Prepares the transaction view model when a bottom sheet opens: it restores saved details from
 * preferences if none are held, then prefills client details and fills in a default country.
 */
package app.promotion

import android.content.Context
import ui.transaction.TransactionViewModel

class BottomSheetInitializer(
    private val viewModel: TransactionViewModel,
    private val context: Context
) {
    fun initialize() {
        if (!viewModel.hasTransactionDetails()) {
            viewModel.loadFromPreferences(context)
        }
        if (!viewModel.isLoading) {
            viewModel.prefillClientDetails()
            viewModel.replaceClientDetails(viewModel.withDefaultCountry(
                details = viewModel.getTransactionState().clientDetails.value,
                context = context
            ))
            // Setting the flag after the prefill means the prefill runs again only if isLoading is
            // reset to false elsewhere.
            viewModel.isLoading = true
        }
    }
}
