/*
 * Forwards each typed country text to the view model as a country-input form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class CountryChangedLambda(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleFormAction(OrgProfileChange.CountryInputChanged(value))
    }
}
