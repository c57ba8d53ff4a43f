/*
 * Gives access to the customer table: reads come back as a paging source over every customer, and
 * each write wraps one callable that Room runs as a suspending call. The constructor creates the
 * insert adapter and the two delete statements once. The callables reach them, and the database,
 * through their owner reference, so one DAO instance serves every call. All three writes pass true
 * for Room's in-transaction flag, and each callable also opens its own transaction around its
 * statement.
 */
package app.invoice.dao;

import static androidx.room.CoroutinesRoom.*;
import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import app.entity.CustomerEntity;
import kotlin.coroutines.Continuation;
import androidx.room.*;

import java.util.TreeMap;

public final class CustomerDaoImpl implements InvoiceDao3 {
    public final InvoiceLiteDatabase_Impl db;
    public final CustomerInsert insertAdapter;

    public final CustomerDeleteById deleteAdapter;

    public final DeleteAllCustomersQuery deleteAllQuery;

    @Override
    public final CustomerLiveData getCustomers() {
        String query = "SELECT * FROM customer ORDER BY offsetValue COLLATE NOCASE ASC";
        // Zero bind arguments, because the query has no placeholders.
        var stmt = RoomSQLiteQuery.acquire(query, 0);
        // Changes to the customer table invalidate the paging source so it loads its pages again.
        String[] tables = new String[]{"customer"};
        return new CustomerLiveData(stmt, this.db, tables);
    }

    @Override
    public final Object insertCustomer(CustomerEntity customerEntity, Continuation continuationImpl) {
        InsertCustomerCallable callable = new InsertCustomerCallable(this, customerEntity);
        return execute(this.db, true, callable, continuationImpl);
    }

    @Override
    public final Object deleteCustomer(String contactId, Continuation continuationImpl) {
        DeleteCustomerCallable actionCallable = new DeleteCustomerCallable(this, contactId);
        return execute(this.db, true, actionCallable, continuationImpl);
    }

    @Override
    public final Object deleteAllCustomers(Continuation continuationImpl) {
        DeleteAllCustomersCallable actionCallable = new DeleteAllCustomersCallable(this);
        return execute(this.db, true, actionCallable, continuationImpl);
    }

    /**
     * Each statement object is built once per DAO and shared by every later call of the matching
     * write method.
     */
    public CustomerDaoImpl(InvoiceLiteDatabase_Impl database) {
        super();
        this.db = database;
        this.insertAdapter = new CustomerInsert(database);
        this.deleteAdapter = new CustomerDeleteById(database);
        this.deleteAllQuery = new DeleteAllCustomersQuery(database);

    }
}
