/*
 * Adds one to the quantity text held in the shared state, writes the sum back as a string, then
 * passes that same string to the change listener.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState
import app.settings.ui.NumberFormatUtil
import java.math.BigDecimal

class IncrementQuantityAction(
    private val state: MutableState<String>,
    private val onValueChanged: OnQuantityChanged
) : Function0<Unit> {
    override fun invoke() {
        val quantity = with(NumberFormatUtil) { state.value.toBigDecimalOrZero() }.add(BigDecimal.ONE)
        state.value = quantity.toString()
        onValueChanged.invoke(state.value)
    }
}
