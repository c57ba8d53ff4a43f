/*
 * Forwards each edited notes string to the view model as a notes-change form action.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

internal class NotesChangedLambda(
    private val viewModel: CalleToViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.handleFormAction(OrgProfileChange.NotesChanged(value))
    }
}
