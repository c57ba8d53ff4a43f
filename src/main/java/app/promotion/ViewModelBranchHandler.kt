/*
 * A single callback type that serves two uses, chosen by branch: it either sends a company name
 * change to a view model or stores the width of a measured IntSize into a MutableIntState.
 */
package app.promotion

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel

class ViewModelBranchHandler(
    private val branch: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Both arguments are cast without checks. Branch 0 needs a TransactionViewModel target and
        // a String value, and any other branch needs a MutableIntState and an IntSize, or a
        // ClassCastException is thrown.
        when (branch) {
            0 -> {
                (target as TransactionViewModel).onCompanyEvent(
                    CompanyProfileEvent.CompanyNameChanged(value as String),
                )
            }

            else -> {
                (target as MutableIntState).intValue = (value as IntSize).width
            }
        }
    }
}
