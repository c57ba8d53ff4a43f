/*
 * Wraps three DAOs behind suspend calls for the item list: items go through itemHandler, taxes and
 * tax exemptions through batchHandler, and remote keys through repository. processList gives items
 * consecutive offsets before inserting them one by one.
 */
package app.items.datasource

import app.entity.ItemEntity
import app.entity.RemoteKeysEntity
import app.entity.TaxEntity
import app.invoice.dao.CustomerDao
import app.invoice.dao.InvoiceDao
import app.invoice.dao.StateDao
import kotlinx.coroutines.CoroutineDispatcher

class ItemBatchProcessor(
    private val itemHandler: InvoiceDao,
    private val batchHandler: StateDao,
    private val repository: CustomerDao,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Assigns offsetValue in list order because of the post-increment, so startIndex 20 with three
     * items gives offsets 20, 21 and 22; an empty list inserts nothing.
     */
    suspend fun processList(list: ArrayList<ItemEntity>, startIndex: Int) {
        var currentIndex = startIndex
        list.forEach { item ->
            item.offsetValue = currentIndex++
            itemHandler.insertItem(item)
        }
    }

    /**
     * A null tax writes nothing; otherwise it is wrapped in a one-element list, since insertTaxes
     * takes a list.
     */
    suspend fun processItem(tax: TaxEntity?) {
        tax?.let {
            val singleItemList = arrayListOf<TaxEntity>().apply {
                add(it)
            }
            batchHandler.insertTaxes(singleItemList)
        }
    }

    /** The item list's remote keys are stored under the module "item". */
    suspend fun clearModuleKeys() = repository.deleteByModule("item")

    suspend fun deleteItemTable() = itemHandler.clearItems()

    /** A null list writes nothing. */
    suspend fun insertRemoteKey(keys: List<RemoteKeysEntity>?) {
        if (keys != null) repository.insertRemoteKeys(keys)
    }

    suspend fun getRemoteKeyByItemId(itemId: String): RemoteKeysEntity? = repository.getRemoteKeys(itemId)

    suspend fun getTaxes() = batchHandler.getAllTaxes()

    suspend fun deleteItem(itemId: String) = itemHandler.deleteItem(itemId)

    fun items() = itemHandler.items()

    /**
     * Exemptions are looked up with the same "item" module string used when clearing remote keys.
     */
    suspend fun getTaxExemptions() = batchHandler.getTaxExemptions("item")
}
