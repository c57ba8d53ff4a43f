/*
 * Forwards each entered string unchanged to the view model as a StateChanged form event.
 */
package orgprofile

import app.form.state.FormEvent

private class NameChangeListener(private val viewModel: BusinessDetailsViewModel) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.onEvent(FormEvent.StateChanged(it))
    }
}
