/*
 * Composable lambda that draws percentageRow with the captured currency symbol, ui state and
 * discount type handler.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CurrencySymbolRenderer(private val currencySymbol: String, private val uiState: AddEditInvoiceUiState, private val callbacks: DiscountTypeChangeHandler) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is not used; a fixed flag value is passed instead.
        percentageRow(
            currencySymbol, uiState, callbacks, composer, updateChangedFlags(65)
        )
    }
}
