package app.invoice.dao;

import app.entity.ItemEntity;

import app.items.datasource.DeleteItemContinuation;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;

import java.util.TreeMap;

import ih.c_2;

import app.settings.ui.f0_2;

import x5.t_2;

public final class ItemDaoImpl implements InvoiceDao {
    public final ItemDeleteAllStatement clearItems;
    public final InvoiceLiteDatabase_Impl database;
    public final ItemInsertAdapter insertItem;
    /**
     * This field holds an ItemDeleteStatement, whatever its name says.
     */
    public final ItemDeleteStatement updateItem;

    public ItemDaoImpl(InvoiceLiteDatabase_Impl invoiceLiteDatabase_Impl) {
        this.database = invoiceLiteDatabase_Impl;
        this.insertItem = new ItemInsertAdapter(invoiceLiteDatabase_Impl);
        this.updateItem = new ItemDeleteStatement(invoiceLiteDatabase_Impl);
        this.clearItems = new ItemDeleteAllStatement(invoiceLiteDatabase_Impl);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Object deleteAll(c_2 continuation) {
        // Runs clearItems through ItemsDeleteAllCallable, which empties the whole items table.
        return f0_2.d(this.database, new ItemsDeleteAllCallable(this), continuation);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Object insert(ItemEntity itemEntity, c_2 continuation) {
        return f0_2.d(this.database, new InvoiceInsertTask(this, itemEntity), continuation);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final Object deleteById(String str, DeleteItemContinuation deleteItemContinuation) {
        return f0_2.d(this.database, new ItemDeleteByIdTask(this, str), deleteItemContinuation);
    }

    @Override // app.invoice.dao.InvoiceDao
    public final ItemsQuery items() {
        TreeMap treeMap = t_2.m;
        // The 0 matches the query having no ? placeholders, and "items" names the table it reads.
        return new ItemsQuery(t_2.a_2.a(0, "SELECT * FROM items ORDER BY offsetValue COLLATE NOCASE ASC"), this.database, new String[]{"items"});
    }
}
