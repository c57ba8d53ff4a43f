/*
 * Forwards each chosen currency string to the view model as a currency-change form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class CurrencyChangedLambda(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleFormAction(OrgProfileChange.CurrencyChanged(value))
    }
}
