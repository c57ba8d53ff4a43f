/*
 * Reads the item's quantity text, lowers it by one unless it is below one, and sends the result to
 * the transaction view model as a quantity-change event, so the quantity cannot be driven below
 * zero.
 */
package app.promotion

import app.company.details.ItemDetailsScreenData
import app.settings.ui.NumberFormatUtil
import java.math.BigDecimal
import ui.transaction.TransactionViewModel

class DecrementQuantityAction(private val itemState: ItemDetailsScreenData, private val viewModel: TransactionViewModel) : () -> kotlin.Unit {
  override fun invoke() {
    val decimalFormat = NumberFormatUtil.decimalFormat
    var decimal = NumberFormatUtil.toBigDecimalOrZero(itemState.itemQuantity.value)
    // Only values of at least one are lowered: 2.5 becomes 1.5, while 0.4 is sent back unchanged
    // as 0.4.
    if(decimal >= BigDecimal.ONE){
      decimal = decimal.subtract(BigDecimal.ONE)
    }
    viewModel.onItemEvent(app.invoice.events.ItemTaxEvent.ItemQuantityChanged(decimal.toString()))
  }
}
