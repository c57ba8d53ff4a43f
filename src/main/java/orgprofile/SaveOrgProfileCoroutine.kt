/*
 * Builds the address to save. It returns null when uiState has no details address. Otherwise it
 * copies that address with a country name and a state code resolved from the view model's current
 * stateFlow address.
 */
package orgprofile

import app.customer.Address

internal suspend fun BusinessDetailsViewModel.saveOrgProfileCoroutine(uiState: BusinessDetailsUiState, viewModel: BusinessDetailsViewModel): Address? {
    val address = uiState.details?.address ?: return null
    val country = viewModel.findCountryName(viewModel.stateFlow.value.details?.address?.countryFormatted)
    val stateCode = viewModel.signupRepo.lookupStateCode(viewModel.stateFlow.value.details?.address?.state)
    return address.copy(
        country = country,
        stateCode = stateCode
    )
}
