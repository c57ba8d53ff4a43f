/*
 * Robolectric tests of ItemRepositoryImpl, ItemRemoteMediator and SearchPagingSource on the
 * database and API from SignedInApi. The repository's members are used for what they do here.
 * lookupTaxGroup creates an item when the id is empty and updates it otherwise. fetchTaxComponents
 * reads an item's details, fetchTaxName deletes the item, and createTaxGroup stores a GST group.
 * Room's item rows are read through creditNoteDao.items(), and paging keys through recurringDao.
 */
package app.network

import android.app.Application
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.data.local.LocalDataSource
import app.error.state.ErrorState
import app.items.datasource.ItemBatchProcessor
import app.items.remote.SearchPagingSource
import app.result.Result
import item.data.ItemRemoteMediator
import item.data.ItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemRepositoryTest {
    private val db = SignedInApi.database()
    private val local = ItemBatchProcessor(db.creditNoteDao, db.currencyDao, db.recurringDao, Dispatchers.IO)
    private val remote = LocalDataSource(SignedInApi.api())
    private val repository = ItemRepositoryImpl(local, remote)

    @After fun close() = db.close()

    /**
     * Loads up to 50 item rows from Room's paging source. Any result other than Page fails the
     * cast.
     */
    private suspend fun rows() =
        (db.creditNoteDao.items().load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data

    /**
     * Returns the new item's id. A failed create fails the cast.
     */
    private suspend fun create(name: String) =
        (repository.lookupTaxGroup("""{"name":"$name","rate":"12.5"}""", "") as Result.Success).data.first!!

    @Test fun itemIsCreatedUpdatedAndDeletedOnTheServerAndInRoom() = runBlocking {
        val id = create("Widget")
        assertEquals(listOf("Widget"), rows().map { it.itemName })
        // With the id set, the same call updates the item instead of creating one.
        val saved = repository.lookupTaxGroup("""{"name":"Widget XL","rate":"20"}""", id) as Result.Success
        assertEquals(id to "The item details have been updated", saved.data)
        val details = (repository.fetchTaxComponents(id) as Result.Success).data!!
        // The server returns the rate with two decimals, so "20" comes back as "20.00".
        assertEquals("Widget XL" to "20.00", details.itemName to details.rate)
        assertEquals(Result.Success("The item has been deleted"), repository.fetchTaxName(id))
        assertTrue(rows().none { it.itemId == id })
    }

    @Test fun itemListPageLandsInRoomUnderTheItemModuleAndTheNextPageFollows() = runBlocking {
        listOf("Ant", "Bee", "Cat").forEach { create("Listed$it") }
        val mediator = ItemRemoteMediator(local, remote)
        val config = PagingConfig(pageSize = 2)
        val first = mediator.load(LoadType.REFRESH, PagingState(listOf(), null, config, 0))
        assertEquals(false, (first as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        val page = rows()
        // Page size 2 over three items, so the last stored row's key names page 2.
        assertEquals(2, db.recurringDao.getRemoteKeys(page.last().itemId)!!.nextKey)
        // The append is handed the stored rows as one loaded page whose nextKey is 2.
        mediator.load(LoadType.APPEND, PagingState(listOf(PagingSource.LoadResult.Page(page, null, 2)), null, config, 0))
        assertTrue(rows().size > 2)
        // clearModuleKeys drops the item module's remote keys, so the same row's key then reads
        // null.
        local.clearModuleKeys()
        assertNull(db.recurringDao.getRemoteKeys(page.last().itemId))
    }

    @Test fun searchAsksTheServer() = runBlocking {
        create("Sprocket")
        val result = SearchPagingSource(remote, "sprock").load(PagingSource.LoadParams.Refresh(null, 200, false))
        // Each row of the search result is cast to ItemEntity to read its name.
        assertEquals(listOf("Sprocket"), (result as PagingSource.LoadResult.Page).data.map { (it as app.entity.ItemEntity).itemName })
    }

    @Test fun gstRateBecomesATaxGroupOfItsTwoHalvesInRoom() = runBlocking {
        // Builds one 9% half of the tax. tax_specific_type is the name's first four characters in
        // lowercase, so "SGST9" gives "sgst".
        fun half(name: String) = """{"tax_name":"$name","tax_percentage":"9","tax_type":"tax","tax_specific_type":"${name.take(4).lowercase()}"}"""
        // createTaxGroup returns a flow. first() takes its first emission, which must be a
        // Success.
        val group = (repository.createTaxGroup(half("SGST9"), half("CGST9"), "18").first() as Result.Success).data
        // The group is named GST plus the total rate, 18, and its percentage reads "18.0".
        assertEquals("GST18" to "18.0", group.taxName to group.taxPercentage)
        // After the call, Room holds the group and both of its halves.
        assertEquals(setOf("GST18", "SGST9", "CGST9"), db.currencyDao.getAllTaxes().map { it.taxName }.toSet())
    }

    @Test fun serverErrorsAndNoNetworkReachTheCallerAsErrorResults() = runBlocking {
        // An item without a name is refused with code 2.
        assertEquals(Result.Error(ErrorState(2, "Enter the item name")), repository.lookupTaxGroup("""{"rate":"1"}""", ""))
        val offline = ItemRepositoryImpl(local, LocalDataSource(SignedInApi.api(SignedInApi.OFFLINE)))
        // Offline, the delete call maps to code -5, the same as for customers.
        assertEquals(Result.Error(ErrorState(-5, "Problem in connection. Please try again.")), offline.fetchTaxName("1"))
    }
}
