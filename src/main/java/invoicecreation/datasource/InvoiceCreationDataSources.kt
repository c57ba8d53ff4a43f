/*
 * Groups the three DAOs and the coroutine dispatcher that the invoice creation routines take as
 * one shared constructor argument.
 */
package invoicecreation.datasource

import app.invoice.dao.InvoiceDao2
import app.invoice.dao.StateDao
import app.invoice.dao.TaxCodeDao
import kotlinx.coroutines.CoroutineDispatcher

class InvoiceCreationDataSources (
    val invoiceEditSource: InvoiceDao2,
    val taxSource: StateDao,
    val taxGroupSource: TaxCodeDao,
    val ioDispatcher: CoroutineDispatcher,
)
