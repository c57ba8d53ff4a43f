/*
 * Callback that turns a picked list index into its language string and forwards it to the view
 * model as a form update.
 */
package app.calleto

import app.settings.profile.OrgProfileChange

class SelectItemLambda(
    val viewModel: CalleToViewModel, val items: List<String>
) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        val language = items[p1]
        viewModel.handleFormAction(OrgProfileChange.LanguageUpdated(language))
    }
}
