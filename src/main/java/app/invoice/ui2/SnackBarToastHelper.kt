/*
 * Shows a short platform toast for the given context and message; the helper keeps no state
 * between calls.
 */
package app.invoice.ui2

import android.content.Context
import android.widget.Toast

/* Missing from the first commit: the toast helper that the sign-up, settings and PDF actions call. */
object SnackBarToastHelper {
    /** Shows message as a short toast. */
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
