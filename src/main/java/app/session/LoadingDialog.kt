/*
 * Shows a loading dialog while the IAM SDK logs the user out, then hides it and either calls
 * logoutSuccess or shows an error toast. The dialog and its context are cached in the object, so
 * repeated calls from the same context reuse one dialog.
 */
package app.session

import android.app.ProgressDialog
import android.content.Context
import app.invoice.details2.ToastUtils
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.invoicegenerator.R

/**
 * One dialog is shared by all calls. It is built again whenever a different context is passed in.
 */
object LoadingDialog {
    private var dialog: ProgressDialog? = null
    private var dialogContext: Context? = null

    fun showProgressDialog(context: Context, logoutSuccess: () -> Unit) {
        // The contexts are compared by identity, so a new activity instance, even of the same
        // class, gets its own dialog.
        if (dialog == null || dialogContext !== context) {
            dialogContext = context
            dialog = ProgressDialog(context).apply {
                setMessage(context.getString(R.string.common_loding_message))
            }
            dialog?.setCanceledOnTouchOutside(false)
        }
        dialog?.show()
        val iamOAuth2SDK: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        iamOAuth2SDK.logout(object : IAMOAuth2SDK.OnLogoutListener {
            override fun onLogoutFailed() {
                if (dialog == null) {
                    dialog = ProgressDialog(context).apply {
                        setMessage(context.getString(R.string.common_loding_message))
                    }
                    dialog?.setCanceledOnTouchOutside(false)
                }
                // hide, unlike dismiss, keeps the cached dialog for the next call from the same
                // context.
                dialog?.hide()
                ToastUtils.showToast(context, R.string.logout_error_message)
            }

            override fun onLogoutSuccess() {
                if (dialog == null) {
                    dialog = ProgressDialog(context).apply {
                        setMessage(context.getString(R.string.common_loding_message))
                    }
                    dialog?.setCanceledOnTouchOutside(false)
                }
                dialog?.hide()
                logoutSuccess()
            }
        })
    }
}
