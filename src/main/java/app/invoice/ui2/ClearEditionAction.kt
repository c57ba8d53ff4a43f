/*
 * On each invocation, passes an empty edition string and the held context to
 * setInvoiceEditionForCountry.
 */
package app.invoice.ui2

import android.content.Context
import app.prefs.setInvoiceEditionForCountry

class ClearEditionAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        setInvoiceEditionForCountry(context, "")
    }
}
