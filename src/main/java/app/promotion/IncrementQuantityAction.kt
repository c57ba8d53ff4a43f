/*
 * Adds one to the item's quantity text and sends the result to the transaction view model as a
 * quantity-change event; unlike the decrement action it has no limit.
 */
package app.promotion

import app.company.details.ItemDetailsScreenData
import app.settings.ui.NumberFormatUtil
import java.math.BigDecimal
import ui.transaction.TransactionViewModel

class IncrementQuantityAction(private val itemState: ItemDetailsScreenData, private val viewModel: TransactionViewModel) : () -> kotlin.Unit {
  override fun invoke() {
    val decimalFormat = NumberFormatUtil.decimalFormat
    // Any fractional part is kept, so "1.5" is sent as "2.5".
    viewModel.onItemEvent(app.invoice.events.ItemTaxEvent.ItemQuantityChanged(NumberFormatUtil.toBigDecimalOrZero(itemState.itemQuantity.value).add(BigDecimal.ONE).toString()))
  }
}
