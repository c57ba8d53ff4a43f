/*
 * Per-index body for invoice rows: it looks up the invoice at index in invoiceList and renders
 * InvoiceItem with an OpenInvoiceAction built from navController and that invoice.
 */
package app.invoice.list

import androidx.compose.runtime.Composer
import androidx.navigation.e_2
import app.invoice.InvoiceDetails

class InvoiceItemsLambda(
    private val invoiceList: u5.a_2<InvoiceDetails>,
    private val navController: e_2
) : (d0.d_2, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: d0.d_2, index: Int, composer: Composer, changed: Int) {
        // When the caller left index's state unknown, records whether index changed since the last
        // composition, so the skip check below can use it.
        val changed1 = if ((changed and 112) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        if ((changed1 and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A null at index renders nothing for that slot.
        invoiceList.c(index)?.let { invoiceDetails ->
            composer.startReplaceableGroup(-581668041)
            InvoiceItem(
                invoiceDetails,
                OpenInvoiceAction(navController, invoiceDetails),
                composer,
                8
            )
            composer.endReplaceableGroup()
        }
    }
}
