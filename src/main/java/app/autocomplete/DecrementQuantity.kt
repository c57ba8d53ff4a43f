/*
 * Lowers the quantity text by one, writes it back, passes it to onQuantityChanged and logs a
 * quantity_changed analytics event.
 */
package app.autocomplete

import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import app.util.toBigDecimalOrZero
import java.math.BigDecimal

class DecrementQuantity(
    val quantityState: MutableState<String>,
    val onQuantityChanged: QueryTextHandler
) : () -> Unit {
    override fun invoke() {
        var quantity = toBigDecimalOrZero(quantityState.value)
        // Subtracts only when the value is at least one, so a start of 0 stays 0, 0.5 stays 0.5
        // and 3 becomes 2.
        if (quantity >= BigDecimal.ONE) {
            quantity = quantity.subtract(BigDecimal.ONE)
        }
        // BigDecimal.toString keeps the scale, so 2.50 becomes "1.50".
        quantityState.value = quantity.toString()
        onQuantityChanged(quantityState.value)
        AppticsHelper.logAnalyticsEvent(
            "quantity_changed",
            "item_autocomplete", null
        )
    }
}
