/*
 * Raises a quantity held as text by one, then notifies the caller and logs a quantity_change
 * analytics event.
 */
package app.transaction

import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import app.settings.ui.NumberFormatUtil
import java.math.BigDecimal

/**
 * IncrementQuantityAction
 * Increments the quantity value by 1
 */
class IncrementQuantityAction(
    private val isEnabled: Boolean,
    private val itemQuantity: MutableState<String>,
    private val onQuantityChange: () -> Unit
) : () -> Unit {
    
    override fun invoke() {
        // The work runs only when isEnabled is false.
        if (!isEnabled) {
            // Example: "1.5" becomes "2.5", and "2.50" becomes "3.50" because BigDecimal keeps the
            // larger scale.
            val quantity = with(NumberFormatUtil) { itemQuantity.value.toBigDecimalOrZero() } + BigDecimal.ONE
            itemQuantity.value = quantity.toString()
            // The callback runs after the new text is stored.
            onQuantityChange()
            AppticsHelper.logAnalyticsEvent(
                "quantity_change",
                "transaction_creation",
                null
            )
        }
    }
}
