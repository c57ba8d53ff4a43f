/*
 * Dismiss handler that closes the invoice filter drop-down by setting its visibility state to
 * false.
 */
package app.invoice.search

import androidx.compose.runtime.MutableState

internal class HideFilterDropDownAction(
    private val showInvoiceFilterDropDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showInvoiceFilterDropDown.value = false
    }
}
