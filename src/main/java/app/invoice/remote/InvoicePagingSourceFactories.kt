/*
 * Provides the Paging library's source factories. The list factory reads pages from the local
 * invoice DAO through the repository's data source. The search factory builds an
 * InvoicePagingSource from the repository's API, local data source and preferences.
 */
package app.invoice.remote

import androidx.paging.PagingSource
import app.entity.InvoiceEntity
import app.invoice.model.NetworkInvoiceDetails
import invoices.InvoicePagingSource

/**
 * The invoice list's pages from the Room table that InvoicesRemoteMediator fills. A new source on
 * every call, since Paging cannot reuse one after it is invalidated.
 */
class InvoiceListPagingSourceFactory(
    private val repository: InvoiceRemoteRepo
) : () -> PagingSource<Int, InvoiceEntity> {
    override fun invoke(): PagingSource<Int, InvoiceEntity> =
        repository.localDataSource.invoiceDao.getAllInvoices()
}

/**
 * The invoices that match the search text, paged straight from the API.
 */
class InvoiceSearchPagingSourceFactory(
    private val repository: InvoiceRemoteRepo,
    private val searchText: String
) : () -> PagingSource<Int, NetworkInvoiceDetails> {
    /**
     * searchText is fixed at construction, so another query needs another factory.
     */
    override fun invoke(): PagingSource<Int, NetworkInvoiceDetails> = InvoicePagingSource(
        repository.remoteApi, repository.localDataSource, searchText, repository.preferenceRepo
    )
}
