/*
 * Single callback that either forwards a chosen tax authority name to the invoice view model or
 * flips a boolean state, depending on the type code given at construction.
 */
package app.invoice.create

import androidx.compose.runtime.MutableState
import app.invoice.event.TaxChange

class ClickOrToggleHandler(private val type: Int, private val target: Any) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Type 0 needs target to be an InvoiceCreationViewModel and value a String, and any other
        // type ignores value entirely; a mismatched target or value makes the cast throw a
        // ClassCastException.
        if (type == 0) {
            (target as InvoiceCreationViewModel).handleTaxIntent(TaxChange.TaxAuthorityChanged(value as String))
        } else {
            @Suppress("UNCHECKED_CAST")
            val state = target as MutableState<Boolean>
            state.value = !state.value
        }
    }
}
