/*
 * Fills the city and postal code fields from the UI state and sends every edit or error clear to
 * the view model as a form action.
 */
package app.calleto

import androidx.compose.runtime.Composable
import app.settings.profile.OrgProfileChange

@Composable
fun CalleToScreenContent(uiState: CalleToUiState, viewModel: CalleToViewModel) {

    // The selection and text callbacks both send StateChanged, as OnItemSelectedHandler and
    // TextFieldForwarder do, and the selection index is dropped. Each clear callback sends its own
    // clear action, so the view model decides which error to remove.
    cityAndPostalCodeFields(
        fieldErrorState = uiState.fieldErrorState,
        orgDetails = uiState.orgDetails,
        supportedCountries = uiState.supportedCountries,
        onItemSelected = { _, selectedItem ->  viewModel.handleFormAction(OrgProfileChange.StateChanged(selectedItem)) },
        onTextChange = { viewModel.handleFormAction(OrgProfileChange.StateChanged(it)) },
        clearTaxNoError = { viewModel.handleFormAction(ClearTaxNoError) },
        clearCountryError = { viewModel.handleFormAction(ClearCountryError) },
        clearCurrencyError = { viewModel.handleFormAction(ClearCurrencyError) },
        clearTaxRegDateError = { viewModel.handleFormAction(ClearTaxRegDateError) },
        clearTimezoneError = { viewModel.handleFormAction(ClearTimeZoneError) },
        clearOrgNameError = { viewModel.handleFormAction(ClearOrgNameError) }
    )
}
