/*
 * Turns each new text value into a CountryChanged form event and passes it to the view model's
 * reducer.
 */
package orgprofile

import app.form.state.FormEvent

class ViewModelEmailHandler(
    private val viewModel: BusinessDetailsViewModel
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        viewModel.reduceAction(
            action = FormEvent.CountryChanged(
                country = newValue
            )
        )
    }
}
