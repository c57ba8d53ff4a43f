/*
 * Wraps a call to ItemRow for one line item in the (Composer?, Int) function shape, handing on the
 * captured item, modifier, currency symbol, divider flag and quantity callback.
 */
package app.transaction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.company.details.ItemDetailsScreenData

/**
 * LineItemRowContent
 * Renders the ItemRow composable for a specific line item
 */
class LineItemRowContent(
    private val lineItem: ItemDetailsScreenData,
    private val modifier: Modifier,
    private val currencySymbol: String,
    private val showDivider: Boolean,
    private val onQuantityChange: () -> Unit,
    private val changedFlags: Int
) : (Composer?, Int) -> Unit {
    
    /**
     * The changed argument is ignored. The lowest bit is set on the captured flags before
     * updateChangedFlags, so 0x6 becomes 0x7 and 0x7 stays 0x7.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        ItemRow(
            lineItem,
            modifier,
            currencySymbol,
            showDivider,
            onQuantityChange,
            composer,
            updateChangedFlags(changedFlags or 0x1)
        )
    }
}
