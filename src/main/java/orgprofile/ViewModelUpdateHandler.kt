/*
 * For a newly chosen country, first asks the view model to load that country's details, then
 * reduces a CountryChanged form event.
 */
package orgprofile

import app.form.state.FormEvent

class ViewModelUpdateHandler(
    private val viewModel: BusinessDetailsViewModel
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.loadDetails(
            country = it
        )
        viewModel.reduceAction(
            action = FormEvent.CountryChanged(
                country = it
            )
        )
    }
}
