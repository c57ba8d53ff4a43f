/*
 * Lowers the item quantity by one and sends the result back to the view model as a quantity
 * change.
 */
package app.item.create

import app.settings.ui.NumberFormatUtil
import item.change.ItemChange
import java.math.BigDecimal

class TaxRateRoundingAction(private val uiState: AddEditItemUiState,private val eventHandler: EditItemViewModel
): () -> Unit {
    override fun invoke() {
        var quantity = with(NumberFormatUtil) { uiState.details?.itemQuantity.toBigDecimalOrZero() }
        // decrease by one, never below zero
        if (quantity >= BigDecimal.ONE) {
            // A quantity under one, such as 0.5, is left as it is rather than set to zero.
            quantity = quantity.subtract(BigDecimal.ONE)
        }
        eventHandler.dispatchAction(ItemChange.QuantityChanged(quantity.toString()))
    }
}
