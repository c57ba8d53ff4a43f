/*
 * Composable lambda that renders TaxFields for the stored view model and item. Its flags come from
 * the captured changedBits with bit 1 forced on, for example 6 becomes 7, rather than from p2.
 */
package app.promotion

import androidx.compose.runtime.Composer
import app.company.details.ItemDetailsScreenData
import ui.transaction.TransactionViewModel

class ItemRowContent(
    val viewModel: TransactionViewModel,
    val itemState: ItemDetailsScreenData,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        TaxFields(viewModel, itemState, p1, androidx.compose.runtime.updateChangedFlags(this.changedBits or 0x00000001))
    }
}
