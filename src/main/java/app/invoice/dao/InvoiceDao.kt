/*
 * Item rows: one inserted, one deleted by id, all cleared, or read through ItemsQuery.
 */
package app.invoice.dao;

import app.entity.ItemEntity;

/**
 * All methods here handle items: ItemEntity inserts, deletes by String, ItemsQuery reads.
 */
public interface InvoiceDao {
    suspend fun clearItems()

    suspend fun deleteItem(itemId: String?)

    fun items(): ItemsQuery

    suspend fun insertItem(itemEntity: ItemEntity)
}
