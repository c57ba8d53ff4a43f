/*
 * Lowers a quantity held as text by one, then notifies the caller and logs a quantity_change
 * analytics event.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import java.math.BigDecimal

/**
 * DecrementQuantityAction
 * Decrements the quantity value by 1 when it is at least 1
 */
class DecrementQuantityAction(
    private val isEnabled: Boolean,
    private val itemQuantity: MutableState<String>,
    private val onQuantityChange: () -> Unit
) : () -> Unit {
    
    override fun invoke() {
        // The work runs only when isEnabled is false.
        if (!isEnabled) {
            var quantity = with(NumberFormatUtil) { itemQuantity.value.toBigDecimalOrZero() }
            // Values below one stay the same, so this step never takes a quantity at or above one
            // below zero; for example, "0.4" stays "0.4".
            quantity = if (quantity >= BigDecimal.ONE) quantity - BigDecimal.ONE else quantity
            // BigDecimal keeps its scale, so "2.50" becomes "1.50", not "1.5".
            itemQuantity.value = quantity.toString()
            // The callback runs after the new text is stored, so it sees the updated value.
            onQuantityChange()
            AppticsHelper.logAnalyticsEvent(
                "quantity_change",
                "transaction_creation",
                null
            )
        }
    }
}
