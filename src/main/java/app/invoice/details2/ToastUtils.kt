package app.invoice.details2

import android.content.Context
import app.invoice.ui2.SnackBarToastHelper

internal object ToastUtils {
    /**
     * The message always comes from resId, and composeContext hosts the toast.
     */
    fun showToast(context: Context, resId: Int, s: String? = null, composeContext: Context = context) {
        SnackBarToastHelper.showToast(composeContext, context.getString(resId))
    }

    /** The same toast for a message that is already text. */
    fun showToast(context: Context, message: String, composeContext: Context = context) {
        SnackBarToastHelper.showToast(composeContext, message)
    }
}
