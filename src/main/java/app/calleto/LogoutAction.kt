/*
 * Handles logout from organisation creation: clears field errors, logs an analytics event, and
 * opens a progress dialog given a kind-0 DispatchNavigationAction, which marks loading and clears
 * local data.
 */
package app.calleto

import android.content.Context
import app.session.LoadingDialog
import app.settings.ui.AppticsHelper
import kotlinx.coroutines.flow.update

internal class LogoutAction(
    private val context: Context,
    private val viewModel: CalleToViewModel,
) : () -> Unit {
    override fun invoke() {
        val context = context
        viewModel.stateFlow.update {
            it.copy(fieldError = FieldErrorState(0))
        }
        AppticsHelper.logAnalyticsEvent(
            "logout",
            "organization_creation",
            null,
        )
        LoadingDialog.showProgressDialog(
            context,
            DispatchNavigationAction(0, viewModel),
        )
    }
}
