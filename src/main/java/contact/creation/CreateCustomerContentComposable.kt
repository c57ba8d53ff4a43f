/*
 * Renders the create-customer content by passing the view model, UI state and modifier unchanged
 * to StateField.
 */
package contact.creation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun CreateCustomerContentComposable(
    viewModel: CreateCustomerViewModel,
    uiState: AddEditCustomerUiState,
    modifier: Modifier
) {
    StateField(viewModel, uiState, modifier)
}
