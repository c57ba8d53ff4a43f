/*
 * Raises the quantity text by one, writes it back, notifies onQuantityChanged and logs a
 * quantity_changed analytics event.
 */
package app.autocomplete

import androidx.compose.runtime.MutableState
import app.settings.ui.AppticsHelper
import app.util.toBigDecimalOrZero
import java.math.BigDecimal

class IncrementQuantity(
    val quantityState: MutableState<String>,
    val onQuantityChanged: QueryTextHandler
) : () -> Unit {

    override fun invoke() {
        // There is no upper bound, and the scale is kept, so "1.5" becomes "2.5".
        val quantity = toBigDecimalOrZero(quantityState.value)
            .add(BigDecimal.ONE)
        quantityState.value = quantity.toString()
        onQuantityChanged(quantityState.value)
        AppticsHelper.logAnalyticsEvent(
            "quantity_changed",
            "item_autocomplete", null
        )
    }
}
