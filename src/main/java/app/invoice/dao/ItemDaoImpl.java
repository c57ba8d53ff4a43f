/*
 * Implements InvoiceDao over the items table. The constructor creates an insert adapter and two
 * shared statements tied to the database. The three write methods pass task objects that hold this
 * instance to CoroutinesRoom.execute, which runs them in a transaction, and items returns a paging
 * source over every row ordered by offsetValue.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import app.entity.ItemEntity;


import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.TreeMap;

import kotlin.coroutines.Continuation;


import androidx.room.*;

public final class ItemDaoImpl implements InvoiceDao {
    public final ItemDeleteAllStatement clearItems;
    public final InvoiceLiteDatabase_Impl database;
    public final ItemInsertAdapter insertItem;
    public final ItemDeleteStatement updateItem;

    public ItemDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertItem = new ItemInsertAdapter(invoiceLiteDatabase_Impl);
        this.updateItem = new ItemDeleteStatement(invoiceLiteDatabase_Impl);
        this.clearItems = new ItemDeleteAllStatement(invoiceLiteDatabase_Impl);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Object clearItems(Continuation continuation) {
        // ItemsDeleteAllCallable reads clearItems and database back from this instance and runs
        // the statement in a transaction.
        return execute(this.database, true, new ItemsDeleteAllCallable(this), continuation);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Object insertItem(ItemEntity itemEntity, Continuation continuation) {
        return execute(this.database, true, new InvoiceInsertTask(this, itemEntity), continuation);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Object deleteItem(String str, Continuation deleteItemContinuation) {
        // The item id string is handed to ItemDeleteByIdTask unchanged.
        return execute(this.database, true, new ItemDeleteByIdTask(this, str), deleteItemContinuation);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ItemsQuery items() {
        // No arguments are bound, so the pooled query is acquired with zero slots. The table list
        // makes the paging source reload whenever items changes.
        return new ItemsQuery(RoomSQLiteQuery.acquire("SELECT * FROM items ORDER BY offsetValue COLLATE NOCASE ASC", 0), this.database, new String[]{"items"});
    }
}
