package app.customer.datasource

import app.invoice.dao.CustomerDao
import app.invoice.dao.InvoiceDao3
import app.invoice.dao.InvoiceDao5
import app.invoice.dao.InvoiceListDao
import app.invoice.dao.StateDao
import app.invoice.dao.StateDao2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Local data source for customer-related operations
 */
class CustomerLocalDataSource(
    val customerDao: InvoiceDao3,
    val stateDao: StateDao2,
    val countryDao: InvoiceListDao,
    val remoteKeyDao: CustomerDao,
    val metadataDao: StateDao,
    val addressDao: InvoiceDao5,
    val ioDispatcher: CoroutineDispatcher
)
