package contact.creation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * The constructor's changed value is not stored, so it never reaches TaxSection.
 */
class SheetContentB(
    val viewModel: CreateCustomerViewModel,
    val uiState: AddEditCustomerUiState,
    val bottomSheetState: m0.j1_2,
    val navController: androidx.navigation.e_2,
    changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Called by Compose with its own flags, which this body ignores.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Restarts the section with fixed changed flags; the passed flags are not used
        TaxSection(viewModel, uiState, bottomSheetState, navController, composer, updateChangedFlags(4681))
    }
}
