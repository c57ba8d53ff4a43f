/*
 * Composable lambda that renders CurrencySelectionBottomSheet with the stored view model and close
 * callback, passing fixed flags through updateChangedFlags rather than the incoming p2.
 */
package app.promotion

import androidx.compose.runtime.Composer
import ui.transaction.TransactionViewModel

class CloseButtonContent(
    val viewModel: TransactionViewModel,
    val onCloseClick: () -> Unit,
    i: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        CurrencySelectionBottomSheet(viewModel, onCloseClick, p1, androidx.compose.runtime.updateChangedFlags(0x00000009))
    }
}
