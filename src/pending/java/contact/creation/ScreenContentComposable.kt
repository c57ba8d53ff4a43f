/*
 * Recomposes CustomerCreationScreen.CountryField with the captured view model, UI state and
 * modifier.
 */
package contact.creation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScreenContentComposable(
    private val viewModel: CreateCustomerViewModel,
    private val uiState: AddEditCustomerUiState,
    private val modifier: Modifier,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags gets bit 1 set before updateChangedFlags, so 0 becomes 1 and 6 becomes 7;
        // the incoming Int is not read.
        CustomerCreationScreen.CountryField(
            viewModel = this.viewModel,
            uiState = this.uiState,
            modifier = this.modifier,
            composer = p1,
            updateChangedFlags(this.changedFlags or 1)
        )
    }
}
