/*
 * Forwards toasts to SnackBarToastHelper; appendPath concatenates directly, so the message must
 * end with its own separator.
 */
package app.util

import android.content.Context
import app.invoice.ui2.SnackBarToastHelper

/** The toasts of the PDF download: a message, and a location message followed by the file's path. */
object ToastHelper {
    fun showToast(context: Context, message: String) = SnackBarToastHelper.showToast(context, message)

    fun appendPath(message: String, path: String): String = message + path
}
