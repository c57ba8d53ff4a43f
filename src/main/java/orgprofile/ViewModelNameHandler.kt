/*
 * Turns each new text value into a TaxNumberChanged form event and passes it to the view model's
 * reducer.
 */
package orgprofile

import app.form.state.FormEvent

class ViewModelNameHandler(
    private val viewModel: BusinessDetailsViewModel
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        viewModel.reduceAction(
            action = FormEvent.TaxNumberChanged(
                taxNumber = newValue
            )
        )
    }
}
