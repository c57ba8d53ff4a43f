/*
 * Turns each new text value into a TimeZoneChanged form event and passes it to the view model's
 * reducer.
 */
package orgprofile

import app.form.state.FormEvent

class ViewModelStringHandler(
    private val businessDetailsViewModel: BusinessDetailsViewModel
) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        businessDetailsViewModel.reduceAction(
            action = FormEvent.TimeZoneChanged(
                timeZone = newValue
            )
        )
    }
}
