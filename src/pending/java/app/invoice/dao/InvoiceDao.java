package app.invoice.dao;

import app.entity.ItemEntity;
import app.items.datasource.DeleteItemContinuation;

/**
 * All methods here handle items: ItemEntity inserts, deletes by String, ItemsQuery reads.
 */
public interface InvoiceDao {
    Object clearItems(ih.c_2 continuationImpl);

    Object deleteItem(String str, DeleteItemContinuation deleteItemContinuation);

    ItemsQuery getItems();

    Object insertItem(ItemEntity itemEntity, ih.c_2 continuationImpl);
}
