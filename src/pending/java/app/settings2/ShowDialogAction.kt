package app.settings2

import android.content.Context
import app.promotion2.DialogAction
import app.session.LoadingDialog

/**
 * Each invocation shows a progress dialog on mContext, wrapping dialogHandler in DialogAction(1,
 * ...).
 */
class ShowDialogAction(private val mContext: Context, private val dialogHandler: DialogHandler) :
    () -> Unit {
    override fun invoke() {
        LoadingDialog.showProgressDialog(mContext, DialogAction(1, dialogHandler))
    }
}
