/*
 * Callback that forwards a received street name to the view model as a street-name-changed action.
 */
package orgprofile

import app.form.state.FormEvent as BusinessDetailsAction

class StringResultHandler(private val viewModel: BusinessDetailsViewModel) : (String) -> Unit{
    override fun invoke(streetName: String) {
        viewModel.reduceAction(BusinessDetailsAction.StreetNameChanged(streetName))
    }
}
