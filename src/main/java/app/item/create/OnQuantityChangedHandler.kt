/*
 * Forwards a quantity edit to the view model as a QuantityChanged action, and only then logs a
 * quantity_changed analytics event.
 */
package app.item.create

import app.settings.ui.AppticsHelper
import item.change.ItemChange

class OnQuantityChangedHandler(private val viewModel: EditItemViewModel) {
    operator fun invoke(change: String) {
        viewModel.dispatchAction(ItemChange.QuantityChanged(change))
        AppticsHelper.logAnalyticsEvent("quantity_changed", "item_edit_i_lite", null)
    }
}
