/*
 * Chooses its action from kind. Kind 0 treats receiver as a TransactionViewModel and sends the
 * String argument as a country change; any other kind casts the argument itself and calls g with
 * 1.0f, without touching receiver.
 */
package app.promotion

import app.invoice.events.CompanyProfileEvent
import ui.transaction.TransactionViewModel

class ActionDispatcher(
    val kind: Int,
    val receiver: Any,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (this.kind) {
            0x00000000 -> (this.receiver as TransactionViewModel).onCompanyEvent(CompanyProfileEvent.CountryChanged(it as String))

            else -> (it as k1.s1_2).g(1.0f)
        }
    }
}
