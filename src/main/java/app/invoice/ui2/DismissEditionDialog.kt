/*
 * Dismiss callback that first hides the dialog by setting the shared state to false, then calls
 * setInvoiceEditionForCountry with an empty string.
 */
package app.invoice.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.prefs.setInvoiceEditionForCountry

class DismissEditionDialog(
    private val context: Context,
    private val shouldShowEditionDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowEditionDialog.value = (false)
        setInvoiceEditionForCountry(context, "")
    }
}
