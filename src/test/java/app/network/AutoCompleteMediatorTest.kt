/*
 * Robolectric tests of AutoCompleteRemoteMediator against the database and API that SignedInApi
 * provides. Each test first creates customers through the contact RemoteDataSource. It then runs
 * the mediator for the "customer_auto_complete" module and reads the Room rows that the
 * autocomplete DAO pages out for that module. The mediator is driven by hand with PagingState
 * values rather than by a Pager. A refresh therefore has to come first, and the append is given
 * the rows already stored as its loaded page.
 */
package app.network

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.customer.remote.CustomerApi
import app.customer.remote.CustomerRemoteHolder
import app.result.Result
import data.autocomplete.datasource.AutoCompleteRemoteDataSourceImpl
import data.autocomplete.mediator.AutoCompleteRemoteMediator
import data.autocomplete.repository.AutoCompleteRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoCompleteMediatorTest {
    private val db = SignedInApi.database()

    /**
     * JUnit makes a new instance for each test method, so every test gets its own db field, closed
     * after that test.
     */
    @After fun close() = db.close()

    @Test fun customerSuggestionsLandInRoomUnderTheirModule() = runBlocking {
        val customers = app.contact.paging.RemoteDataSource(
            app.customer.datasource.CustomerLocalDataSource(db.itemDao, db.reportDao, db.invoiceDao, db.recurringDao,
                db.currencyDao, db.settingsDao, Dispatchers.IO),
            CustomerRemoteHolder(SignedInApi.api<CustomerApi>())
        )
        // An empty id makes saveCustomer create a new customer. The test checks only that the call
        // succeeded.
        assertEquals(true, customers.saveCustomer("""{"contact_name":"Suggested"}""", "") is Result.Success)
        val repository = AutoCompleteRepository(db.recurringDao, db.autocompleteDao, Dispatchers.IO)
        val mediator = AutoCompleteRemoteMediator(repository, AutoCompleteRemoteDataSourceImpl(SignedInApi.api()), "customer_auto_complete")
        // A refresh with no pages loaded yet fetches the first page and stores it under the module
        // name.
        mediator.load(LoadType.REFRESH, PagingState(listOf(), null, PagingConfig(20), 0))
        // Room's PagingSource is loaded directly with a refresh of up to 50 rows. Any result other
        // than Page fails the cast.
        val rows = (db.autocompleteDao.autocompleteByModule("customer_auto_complete")
            .load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data
        assertEquals(true, rows.any { it.name == "Suggested" })
    }

    @Test fun appendingFetchesTheNextPageOfSuggestions() = runBlocking {
        val customers = app.contact.paging.RemoteDataSource(
            app.customer.datasource.CustomerLocalDataSource(db.itemDao, db.reportDao, db.invoiceDao, db.recurringDao,
                db.currencyDao, db.settingsDao, Dispatchers.IO),
            CustomerRemoteHolder(SignedInApi.api<CustomerApi>())
        )
        // One more than the server's page of 200, so the last one is on page 2.
        for (i in 1..201) customers.saveCustomer("""{"contact_name":"Zeta ${"%03d".format(i)}"}""", "")
        val repository = AutoCompleteRepository(db.recurringDao, db.autocompleteDao, Dispatchers.IO)
        val mediator = AutoCompleteRemoteMediator(repository, AutoCompleteRemoteDataSourceImpl(SignedInApi.api()), "customer_auto_complete")
        suspend fun rows() = db.autocompleteDao.autocompleteByModule("customer_auto_complete")
            .load(PagingSource.LoadParams.Refresh(null, 500, false)) as PagingSource.LoadResult.Page
        // Page size 200 matches the server page that the comment above counts on.
        mediator.load(LoadType.REFRESH, PagingState(listOf(), null, PagingConfig(200), 0))
        // The append is handed everything stored so far as its single loaded page.
        mediator.load(LoadType.APPEND, PagingState(listOf(rows()), null, PagingConfig(200), 0))
        // Rows are read with a limit of 500, so all 201 customers can show. "Zeta 201" is there
        // only if the append fetched the second page.
        assertEquals(true, rows().data.any { it.name == "Zeta 201" })
    }
}
