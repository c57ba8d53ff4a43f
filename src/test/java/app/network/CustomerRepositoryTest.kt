/*
 * Robolectric tests of the contact RemoteDataSource, ContactRemoteMediator and
 * CustomerSearchPagingSource, wired to the database and API from SignedInApi. Writes go to the
 * server and then appear in Room's customer list, which is read back through itemDao's
 * getCustomers paging source. Every call returns Result.Success or Result.Error, and an error
 * carries an ErrorState with a code and a message.
 */
package app.network

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.contact.paging.ContactRemoteMediator
import app.contact.paging.RemoteDataSource
import app.customer.datasource.CustomerLocalDataSource
import app.customer.remote.CustomerRemoteHolder
import app.customer.remote.CustomerSearchPagingSource
import app.entity.CustomerEntity
import app.error.state.ErrorState
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerRepositoryTest {
    private val db = SignedInApi.database()
    private val local = CustomerLocalDataSource(db.itemDao, db.reportDao, db.invoiceDao, db.recurringDao,
        db.currencyDao, db.settingsDao, Dispatchers.IO)
    private val remote = CustomerRemoteHolder(SignedInApi.api())
    /**
     * repository pairs the Room side (local) with the server side (remote) for every call below.
     */
    private val repository = RemoteDataSource(local, remote)

    @After fun close() = db.close()

    /**
     * Loads up to 50 customer rows from Room's paging source. Any result other than Page fails the
     * cast.
     */
    private suspend fun rows() = (db.itemDao.getCustomers().load(PagingSource.LoadParams.Refresh(null, 50, false))
            as PagingSource.LoadResult.Page).data

    /**
     * An empty id creates the customer. The new id is the first value of the success pair. The
     * cast and !! fail the test if creation did not succeed.
     */
    private suspend fun create(name: String) =
        (repository.saveCustomer("""{"contact_name":"$name","contact_persons":[{"email":"$name@example.com"}]}""", "")
                as Result.Success).data.first!!

    @Test fun customerIsCreatedUpdatedAndDeletedOnTheServerAndInRoom() = runBlocking {
        val id = create("Globex")
        assertEquals(listOf("Globex"), rows().map { it.contactName })
        // Passing the id updates the same customer. The pair's second value is the server's
        // message.
        val saved = repository.saveCustomer("""{"contact_name":"Globex Ltd"}""", id) as Result.Success
        assertEquals(id to "Contact information has been saved", saved.data)
        assertEquals("Globex Ltd", (repository.getCustomerDetails(id) as Result.Success).data!!.contactName)
        assertEquals(Result.Success("The contact has been deleted"), repository.deleteCustomer(id))
        assertTrue(rows().none { it.contactId == id })
        // Deleting the same id a second time fails, and the error carries code 1002.
        val again = repository.deleteCustomer(id) as Result.Error
        assertEquals(1002, again.error.errorCode)
    }

    @Test fun customerListPageLandsInRoomWithRemoteKeysAndTheNextPageFollows() = runBlocking {
        listOf("Ant", "Bee", "Cat").forEach { create("Page$it") }
        val mediator = ContactRemoteMediator(local, remote)
        val config = PagingConfig(pageSize = 2)
        val first = mediator.load(LoadType.REFRESH, PagingState(listOf(), null, config, 0))
        // Three customers at page size 2 means the first page is not the last.
        assertEquals(false, (first as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        val page = rows()
        assertEquals(2, page.size)
        // The remote key of the last stored row points at page 2, the page that an append fetches
        // next.
        assertEquals(2, db.recurringDao.getRemoteKeys(page.last().contactId)!!.nextKey)
        // The append is handed the stored rows as one loaded page whose nextKey is 2.
        val loaded = PagingSource.LoadResult.Page(page, null, 2)
        mediator.load(LoadType.APPEND, PagingState(listOf(loaded), null, config, 0))
        // More than two rows in Room means the append stored a second page.
        assertTrue(rows().size > 2)
    }

    @Test fun searchAsksTheServer() = runBlocking {
        create("Searchable")
        // The query is a lowercase fragment, yet it matches "Searchable": the server does the
        // matching, and case does not matter.
        val result = CustomerSearchPagingSource(remote, "searchab").load(PagingSource.LoadParams.Refresh(null, 200, false))
        assertEquals(listOf("Searchable"), (result as PagingSource.LoadResult.Page<Int, CustomerEntity>).data.map { it.contactName })
    }

    @Test fun serverErrorsAndNoNetworkReachTheCallerAsErrorResults() = runBlocking {
        val rejected = repository.saveCustomer("""{"contact_name":""}""", "") as Result.Error
        // An empty name is refused by the server, and its code 2 and message pass through
        // unchanged as the ErrorState.
        assertEquals(ErrorState(2, "Enter the contact name"), rejected.error)
        // SignedInApi.OFFLINE yields an API that cannot connect. That failure reaches the caller
        // as code -5 with a retry message.
        val offline = RemoteDataSource(local, CustomerRemoteHolder(SignedInApi.api(SignedInApi.OFFLINE)))
        assertEquals(Result.Error(ErrorState(-5, "Problem in connection. Please try again.")), offline.getCustomerDetails("1"))
    }
}
