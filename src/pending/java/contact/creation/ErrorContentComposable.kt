/*
 * Composes TaxDetailsContent for the captured view model and tax details state, always with
 * updateChangedFlags(457) as flags, whatever Int it is invoked with.
 */
package contact.creation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tax.TaxDetailsState

class ErrorContentComposable(private val viewModel: CreateCustomerViewModel, private val uiState: TaxDetailsState, changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        TaxDetailsContent(
            viewModel,
            uiState,
            p1,
            updateChangedFlags(457)
        )
    }
}
