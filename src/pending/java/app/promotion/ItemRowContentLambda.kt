/*
 * Renders LineItemFormScreen with the captured item state and enabled flag. Its flags are
 * changedBits OR 1, so 0 becomes 1 and 4 becomes 5, rather than the invocation's own p2.
 */
package app.promotion

import androidx.compose.runtime.Composer
import app.company.details.ItemDetailsScreenData

class ItemRowContentLambda(
    val itemState: ItemDetailsScreenData,
    val enabled: Boolean,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        LineItemFormScreen(itemState = this.itemState, enabled = this.enabled, composer = p1, changed = androidx.compose.runtime.updateChangedFlags(this.changedBits or 0x00000001))
    }
}
