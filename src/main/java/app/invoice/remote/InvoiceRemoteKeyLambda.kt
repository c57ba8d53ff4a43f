/*
 * Acts as a paging-source factory: each invocation asks the owner's local invoice DAO for its
 * all-invoices source.
 */
package app.invoice.remote

import androidx.paging.PagingSource
import app.entity.InvoiceEntity

internal class InvoiceRemoteKeyLambda(
    private val owner: InvoiceRemoteRepo
): () -> PagingSource<Int, InvoiceEntity> {
    override fun invoke(): PagingSource<Int, InvoiceEntity> {
        return owner.localDataSource.invoiceDao.getAllInvoices()
    }
}
