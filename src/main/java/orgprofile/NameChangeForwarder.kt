/*
 * Forwards each entered string unchanged to the view model as a ZipCodeChanged form event.
 */
package orgprofile

import app.form.state.FormEvent

private class NameChangeForwarder(private val viewModel: BusinessDetailsViewModel) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.onEvent(FormEvent.ZipCodeChanged(it))
    }
}
