/*
 * Applies a picked country: sends an API request loading countries for the value, selects that
 * country, then reports a country-change form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class SelectOrganisationLambdaQ(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.sendApiRequest(
            1,
            false,
            { viewModel.getAllCountries(value) },
        )
        viewModel.selectCountry(value, true)
        viewModel.handleFormAction(OrgProfileChange.CountryChanged(value))
    }
}
