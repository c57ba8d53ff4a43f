/*
 * Turns a String argument into a CompanyProfileEvent or a TransactionEvent, depending on which
 * public constructor built the handler.
 */
package app.promotion

import ui.transaction.TransactionViewModel

class SelectionHandler3 private constructor(
    val kind: Int,
    val target: Any
) : (Any?) -> Any {
    /**
     * Passing a view model sets kind 1, and passing a callback sets kind 0.
     */
    constructor(target: TransactionViewModel) : this(1, target)
    constructor(target: (app.invoice.events.CompanyProfileEvent) -> Unit) : this(0, target)

    /**
     * The argument must be a String or the cast throws. Kind 0 wraps it in StateChanged for the
     * callback; any other kind sends GlobalTaxUpdated to the view model.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val callback = target as (Any?) -> Any
                val selectedItem = arg as String
                callback.invoke(app.invoice.events.CompanyProfileEvent.StateChanged(selectedItem))
                return Unit
            }
        }
        val viewModel = target as TransactionViewModel
        val text = arg as String
        viewModel.onMainScreenEvent(app.invoice.events.TransactionEvent.GlobalTaxUpdated(text))
        val result: Unit = Unit
        return result
    }
}
