/*
 * Adapts the form's item selection callback into a form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class OnItemSelectedHandler(
    private val viewModel: CalleToViewModel,
) : (Int, String) -> Unit {
    /**
     * The position is ignored; only the selected text reaches the view model, as a StateChanged
     * action.
     */
    override fun invoke(position: Int, selectedItem: String) {
        viewModel.handleFormAction(OrgProfileChange.StateChanged(selectedItem))
    }
}
