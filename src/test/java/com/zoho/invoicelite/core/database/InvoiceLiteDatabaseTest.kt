/*
 * Exercises the Room database through the app's data sources, job and routine wrappers and DAOs,
 * each test on a fresh in-memory InvoiceLiteDatabase. Paged lists are read with rows, which loads
 * one refresh page. Recurring checks: inserted lists get consecutive offsetValue numbers from the
 * given offset and are listed in that order, remote keys are stored and cleared, and clear calls
 * empty their tables. The last test opens a file database made outside Room to check that an older
 * schema is thrown away.
 */
package com.zoho.invoicelite.core.database

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.customer.datasource.ClearCustomersJob
import app.customer.datasource.ClearRemoteKeysJob
import app.customer.datasource.CustomerLocalDataSource
import app.customer.datasource.GccCountryCodeFetch
import app.customer.datasource.InsertCustomerListJob
import app.customer.datasource.InsertRemoteJob
import app.customer.datasource.RemoteKeysFetch
import app.customer.datasource.SaveCountriesJob
import app.customer.datasource.SaveStatesJob
import app.customer.datasource.StateCodeFetch
import app.customer.datasource.UaeEmiratesFetch
import app.entity.AutoCompleteEntity
import app.entity.CountryEntity
import app.entity.CurrenciesEntity
import app.entity.CustomerEntity
import app.entity.EmiratesEntity
import app.entity.InvoiceEditPageEntity
import app.entity.InvoiceEntity
import app.entity.ItemEntity
import app.entity.RemoteKeysEntity
import app.entity.StatesEntity
import app.entity.TaxAuthorityEntity
import app.entity.TaxEntity
import app.entity.TaxExemptionEntity
import app.entity.TaxGroupEntity
import app.entity.TimeZoneEntity
import app.invoice.data.OrganizationLocalDataSourceImpl
import app.invoice.details.ClearModuleKeysSuspend
import app.invoice.details.DeleteInvoiceSuspend
import app.invoice.details.GetRemoteKeysSuspend
import app.invoice.details.InsertRemoteSuspend
import app.invoice.details.InvoiceDetailsLocalDataSourceImpl
import app.invoice.details.UpdateInvoiceStatusSuspend
import app.items.datasource.ItemBatchProcessor
import data.autocomplete.repository.AutoCompleteRepository
import data.autocomplete.repository.clearAll
import data.autocomplete.repository.clearModule
import data.autocomplete.repository.persistItems
import data.autocomplete.repository.saveRemoteKeys
import invoicecreation.datasource.GetAllTaxAuthoritiesRoutine
import invoicecreation.datasource.GetAllTaxExemptionsRoutine
import invoicecreation.datasource.GetAllTaxGroupRoutine
import invoicecreation.datasource.GetAllTaxesRoutine
import invoicecreation.datasource.GetInvoiceEditPageRoutine
import invoicecreation.datasource.InvoiceCreationDataSources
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

// The application class is not in the build yet: the plain Application stands in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoiceLiteDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit makes a new instance per test, so each test builds its own empty in-memory database.
     * close releases it afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, InvoiceLiteDatabase::class.java).build()
    private val io = Dispatchers.IO

    @After fun close() = db.close()

    private suspend fun <T : Any> PagingSource<Int, T>.rows() =
        (load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data

    private fun invoice(id: String, created: String) =
        InvoiceEntity(id, "INV-$id", "Acme", "c1", "sent", "01/01", "100", "$100", "100", "$100", 0, created)

    @Test fun invoiceListKeepsOffsetsStatusAndRemoteKeys() = runBlocking {
        val source = InvoiceDetailsLocalDataSourceImpl(db.estimateDao, db.recurringDao, io)
        // Offsets start at 20 in list order, so invoice 1 gets 20 and invoice 2 gets 21. The
        // listing shows the later-created invoice 2 first.
        source.insertInvoiceList(arrayListOf(invoice("1", "2024-01-01"), invoice("2", "2024-02-01")), 20)
        val list = db.estimateDao.getAllInvoices().rows()
        assertEquals(listOf("2", "1"), list.map { it.invoiceId })
        assertEquals(listOf(21, 20), list.map { it.offsetValue })

        // Marking the invoice paid sets the balance to 0; marking it unpaid afterwards brings the
        // balance back to 100.
        UpdateInvoiceStatusSuspend(source, "1", "paid")()
        val paid = source.getInvoiceDetails("1").first()!!
        assertEquals("paid" to "0", paid.status to paid.balance)
        UpdateInvoiceStatusSuspend(source, "1", "unpaid")()
        assertEquals("100", source.getInvoiceDetails("1").first()!!.balance)

        // Keys are looked up by the invoice id. ClearModuleKeysSuspend removes them, so the lookup
        // then returns null.
        InsertRemoteSuspend(listOf(RemoteKeysEntity("1", "invoice", null, 2)), source)()
        assertEquals(2, GetRemoteKeysSuspend(source, "1")()!!.nextKey)
        ClearModuleKeysSuspend(source)()
        assertNull(GetRemoteKeysSuspend(source, "1")())

        // Deleting invoice 2 removes it from both the paged list and the details flow, which then
        // emits null.
        DeleteInvoiceSuspend(source, "2")()
        assertEquals(listOf("1"), db.estimateDao.getAllInvoices().rows().map { it.invoiceId })
        assertNull(source.getInvoiceDetails("2").first())
    }

    @Test fun itemsAreListedInOffsetOrderAndDeleted() = runBlocking {
        val items = ItemBatchProcessor(db.creditNoteDao, db.currencyDao, db.recurringDao, io)
        // Offset 5 is given in list order, so Bolt gets 5 and Axe gets 6. The listing follows
        // offsets, not names.
        items.processList(arrayListOf(ItemEntity("b", "Bolt"), ItemEntity("a", "Axe")), 5)
        items.insertRemoteKey(listOf(RemoteKeysEntity("b", "item", null, 2)))
        // processItem also takes a tax, which ends up in currencyDao's taxes.
        items.processItem(TaxEntity("t1", "GST", taxPercentage = "18"))
        assertEquals(listOf("Bolt" to 5, "Axe" to 6), db.creditNoteDao.items().rows().map { it.itemName to it.offsetValue })
        assertEquals(2, items.getRemoteKeyByItemId("b")!!.nextKey)
        assertEquals(listOf("t1"), db.currencyDao.getAllTaxes().map { it.taxID })
        db.creditNoteDao.deleteItem("b")
        assertEquals(listOf("a"), db.creditNoteDao.items().rows().map { it.itemId })
        // After the keys and the item table are cleared, neither the list nor the key lookup
        // returns anything.
        items.clearModuleKeys()
        items.deleteItemTable()
        assertTrue(db.creditNoteDao.items().rows().isEmpty())
        assertNull(items.getRemoteKeyByItemId("b"))
    }

    @Test fun customersCountriesStatesAndEmirates() = runBlocking {
        val source = CustomerLocalDataSource(db.itemDao, db.reportDao, db.invoiceDao, db.recurringDao,
            db.currencyDao, db.settingsDao, io)
        // Offset 3 numbers the customers 3 and 4 in list order, so Zed stays before Amy.
        InsertCustomerListJob(3, arrayListOf(CustomerEntity("c1", "Zed", "z@x", "1"), CustomerEntity("c2", "Amy", "a@x", "2")), source).execute()
        assertEquals(listOf("c1" to 3, "c2" to 4), db.itemDao.getCustomers().rows().map { it.contactId to it.offsetValue })
        db.itemDao.deleteCustomer("c1")
        assertEquals(listOf("c2"), db.itemDao.getCustomers().rows().map { it.contactId })
        InsertRemoteJob(listOf(RemoteKeysEntity("c2", "contacts", 1, 3)), source).execute()
        assertEquals(3, RemoteKeysFetch(source, "c2").execute()!!.nextKey)
        // Clearing customers and clearing remote keys are separate jobs, and both must run for
        // both lookups to come back empty.
        ClearCustomersJob(source).execute()
        ClearRemoteKeysJob(source).execute()
        assertTrue(db.itemDao.getCustomers().rows().isEmpty())
        assertNull(RemoteKeysFetch(source, "c2").execute())

        SaveCountriesJob(listOf(CountryEntity("IN", "1", "India", "india"), CountryEntity("AE", "2", "UAE", "uae")), source).execute()
        // observeByName matches the fragment ind to India alone, and observeByType matches ua to
        // the AE row.
        assertEquals(listOf("India"), db.invoiceDao.observeByName("ind").first())
        assertEquals(listOf("AE"), db.invoiceDao.observeByType("ua").first().map { it.countryCode })
        // States are stored with their country name. StateCodeFetch turns Karnataka back into its
        // id, KA.
        SaveStatesJob(listOf(StatesEntity(id = "KA", text = "Karnataka", country = "India")), source).execute()
        assertEquals("KA", StateCodeFetch(source, "Karnataka").execute())
        assertEquals(listOf("Karnataka"), db.reportDao.observeByCountry("India").first())
        db.reportDao.clearStates()
        assertTrue(db.reportDao.observeByCountry("India").first().isEmpty())

        // The last constructor value splits the rows: UaeEmiratesFetch returns only Dubai, the
        // true row, and insertInvoice returns only Oman, the false one.
        db.settingsDao.insertInvoices(arrayListOf(EmiratesEntity("DXB", "Dubai", "UAE", true), EmiratesEntity("OM", "Oman", "Oman", false)))
        assertEquals(listOf("Dubai"), UaeEmiratesFetch(source).execute())
        assertEquals(listOf("Oman"), db.settingsDao.insertInvoice())
        // Lookups work both ways: name to code for Dubai, and code to name for OM.
        assertEquals("DXB", GccCountryCodeFetch(source, "Dubai").execute())
        assertEquals("Oman", db.settingsDao.findInvoice("OM"))
    }

    @Test fun taxesTaxGroupsAndEditPageCache() = runBlocking {
        val sources = InvoiceCreationDataSources(db.expenseDao, db.currencyDao, db.userDao, io)
        val taxes = db.currencyDao
        // t2 is marked deleted and does not appear in GetAllTaxesRoutine below.
        taxes.insertTaxes(arrayListOf(TaxEntity("t1", "VAT", "5%"), TaxEntity("t2", "Old", "1%", deleted = true)))
        // Only the exemption of type customer, Export, is returned, not Gift of type item.
        // clearByModule(customer) later empties the list.
        taxes.insertTaxExemptions(arrayListOf(TaxExemptionEntity("e1", "Export", "customer"), TaxExemptionEntity("e2", "Gift", "item")))
        taxes.insertTaxAuthorities(arrayListOf(TaxAuthorityEntity("a1", "FTA")))
        db.userDao.insertCodes(arrayListOf(TaxGroupEntity(taxGroupId = "g1", taxId = "t1")))
        // One edit-page row holds automatic numbering, next number 7 and prefix INV-, which
        // GetInvoiceEditPageRoutine returns.
        db.expenseDao.insertEditPage(InvoiceEditPageEntity(autoGenerate = true, nextNumber = "7", prefix = "INV-"))
        assertEquals(listOf("t1"), GetAllTaxesRoutine(sources)().map { it.taxID })
        assertEquals(listOf("Export"), GetAllTaxExemptionsRoutine(sources)())
        assertEquals(listOf("FTA"), GetAllTaxAuthoritiesRoutine(sources)())
        assertEquals(listOf("g1" to "t1"), GetAllTaxGroupRoutine(sources)().map { it.taxGroupId to it.taxId })
        assertEquals("INV-" to "7", GetInvoiceEditPageRoutine(sources)()!!.let { it.prefix to it.nextNumber })

        taxes.clearByModule("customer")
        assertTrue(GetAllTaxExemptionsRoutine(sources)().isEmpty())
        // clearTaxes, clearCodes and queryInvoices empty the taxes, the tax groups and the
        // edit-page row, as the two asserts that follow show.
        taxes.clearTaxes(); db.userDao.clearCodes(); db.expenseDao.queryInvoices()
        assertTrue(GetAllTaxesRoutine(sources)().isEmpty() && GetAllTaxGroupRoutine(sources)().isEmpty())
        assertNull(GetInvoiceEditPageRoutine(sources)())
    }

    @Test fun autocompleteKeepsPageOrderPerModule() = runBlocking {
        val repository = AutoCompleteRepository(db.recurringDao, db.autocompleteDao, io)
        // Item suggestions start at offset 41, so Widget and Gadget get 41 and 42. The customer
        // module's one row starts at 1.
        persistItems(repository, 41, listOf(AutoCompleteEntity("i1", "Widget", moduleConstant = "item_auto_complete"),
            AutoCompleteEntity("i2", "Gadget", moduleConstant = "item_auto_complete")))
        persistItems(repository, 1, listOf(AutoCompleteEntity("c1", "Widgetco", moduleConstant = "customer_auto_complete")))
        saveRemoteKeys(repository, listOf(RemoteKeysEntity("i1", "auto_complete", null, 2)))
        assertEquals(listOf(41, 42), db.autocompleteDao.autocompleteByModule("item_auto_complete").rows().map { it.offsetValue })
        // The name search WID within the item module finds Widget alone. Widgetco, a customer
        // suggestion, is not returned.
        assertEquals(listOf("i1"), db.autocompleteDao.autocompleteByModuleAndName("item_auto_complete", "WID").rows().map { it.id })

        // After clearAll and clearModule for items, the item rows and the remote key are gone,
        // while the customer module keeps its row.
        clearAll(repository)
        clearModule(repository, "item_auto_complete")
        assertNull(db.recurringDao.getRemoteKeys("i1"))
        assertTrue(db.autocompleteDao.autocompleteByModule("item_auto_complete").rows().isEmpty())
        assertEquals(1, db.autocompleteDao.autocompleteByModule("customer_auto_complete").rows().size)
    }

    @Test fun organizationMetaDataAndClearingLocalData() = runBlocking {
        val source = OrganizationLocalDataSourceImpl(db, io)
        source.saveCurrencies(arrayListOf(CurrenciesEntity(currencyCode = "INR", currencyId = "1")))
        source.saveTimeZones(listOf(TimeZoneEntity(id = "Asia/Kolkata", text = "IST")))
        // The list may hold null entries; the null here does not stop Karnataka from being stored.
        source.saveStates(listOf(StatesEntity(id = "KA", text = "Karnataka", country = "India"), null))
        assertEquals(listOf("INR"), source.getAllCurrencies().first().map { it.currencyCode })
        assertEquals(listOf("IST"), source.getAllTimeZones().first().map { it.text })
        assertEquals(listOf("Karnataka"), source.getStatesByCountry("India").first())
        db.currencyDao.insertTaxes(arrayListOf(TaxEntity("t1")))

        // With false, currencies and states are cleared but taxes stay. With true, the taxes are
        // cleared as well.
        source.clearLocalData(false)
        assertTrue(source.getAllCurrencies().first().isEmpty() && source.getStatesByCountry("India").first().isEmpty())
        assertEquals(1, db.currencyDao.getAllTaxes().size)
        source.clearLocalData(true)
        assertTrue(db.currencyDao.getAllTaxes().isEmpty())
    }

    @Test fun olderSchemaIsDroppedAndRecreated() = runBlocking {
        val name = "InvoiceLite-test.db"
        // A file left by an earlier run would already carry a version, so deleting it makes the
        // version-8 schema below the one Room meets.
        context.deleteDatabase(name)
        val old = FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(name).callback(object : SupportSQLiteOpenHelper.Callback(8) {
                override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE items (itemId TEXT)")
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build())
        old.writableDatabase.execSQL("INSERT INTO items VALUES ('old')")
        old.close()

        // fallbackToDestructiveMigration lets Room drop the old schema instead of failing for lack
        // of a migration. The old row is gone, and inserts use Room's own table.
        val fresh = Room.databaseBuilder(context, InvoiceLiteDatabase::class.java, name).fallbackToDestructiveMigration().build()
        assertTrue(fresh.creditNoteDao.items().rows().isEmpty())
        fresh.creditNoteDao.insertItem(ItemEntity("new"))
        assertEquals(listOf("new"), fresh.creditNoteDao.items().rows().map { it.itemId })
        fresh.close()
    }
}
