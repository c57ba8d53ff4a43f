/*
 * Recomposes CustomerCreationScreen.PlaceOfSupplyField with the captured view model, UI state and
 * modifier.
 */
package contact.creation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScreenComposable(
    private val viewModel: CreateCustomerViewModel,
    private val uiState: AddEditCustomerUiState,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 1 is set before updateChangedFlags, so a changedFlags of 4 becomes 5; changedFlags2
        // is passed on unchanged, and the incoming Int is not read.
        CustomerCreationScreen.PlaceOfSupplyField(
            viewModel = this.viewModel,
            uiState = this.uiState,
            modifier = this.modifier,
            composer = p1,
            updateChangedFlags(this.changedFlags or 1),
            this.changedFlags2
        )
    }
}
