/*
 * Turns a selection callback into a CurrencyChanged form event, passing the chosen text and its
 * position.
 */
package orgprofile

import app.form.state.FormEvent

class OnItemSelectedHandler(
    private val viewModel: BusinessDetailsViewModel
) : (Int, String) -> Unit {

    override fun invoke(position: Int, selectedItem: String) {
        viewModel.reduceAction(
            FormEvent.CurrencyChanged(selectedItem, position)
        )
    }
}
