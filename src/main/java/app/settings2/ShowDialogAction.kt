package app.settings2

import android.content.Context

import app.session.LoadingDialog

/**
 * Each invocation shows a progress dialog on mContext and signs out; once signed out, the view
 * model clears the local data.
 */
class ShowDialogAction(private val mContext: Context, private val dialogHandler: SettingsViewModel) :
    () -> Unit {
    override fun invoke() {
        LoadingDialog.showProgressDialog(mContext) { dialogHandler.refreshSettings() }
    }
}
