/*
 * Composable body for the line-item editor. It stores the chosen item index on the view model and
 * seeds item details only when there are no unsaved changes, so edits in progress survive
 * recomposition. It then shows LineItemEditorScreen with a LineItemContentBlock that wraps
 * onDismiss.
 */
package app.promotion

import androidx.compose.runtime.Composer
import app.company.details.ItemDetailsScreenData
import app.tax.IndianGstTax
import ui.transaction.TransactionViewModel

class LineItemEditorSheet(
    val viewModel: TransactionViewModel,
    val itemIndex: Int?,
    val defaultValue: Int,
    val onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Work is skipped only when p2's masked bits equal 2 and the composer is skipping. Seeding
        // uses the existing line item when itemIndex is in 0 until lineItems.size; a null or
        // out-of-range index falls back to a new item whose taxType is defaultValue. Example:
        // index 3 with two items starts a fresh item.
        if ((p2 and 0x000B) != 0x0002 || !p1.skipping) run { viewModel.itemIndex = itemIndex; if (viewModel.hasUnsavedChanges.not()) run { val initialData = if ((itemIndex ?: -1) >= 0x00000000 && (itemIndex ?: -1) < viewModel.getTransactionState().lineItems.size) viewModel.getTransactionState().lineItems.get(itemIndex!!) else ItemDetailsScreenData(indianGSTTax = IndianGstTax(taxType = defaultValue)); viewModel.setItemDetails(initialData) }; LineItemEditorScreen(viewModel, LineItemContentBlock(viewModel, onDismiss), p1, 0x00000040) } else p1.skipToGroupEnd()
    }
}
