package app.invoice.dao;

import com.zoho.invoicelite.core.database.InvoiceLiteDatabase_Impl;
import customer.DeleteCustomerContinuation;
import app.entity.CustomerEntity;
import ih.c_2;
import ih.i_2;
import app.settings.ui.f0_2;
import x5.t_2;

import java.util.TreeMap;

public final class CustomerDaoImpl implements InvoiceDao3 {
    public final InvoiceLiteDatabase_Impl db;
    public final CustomerInsert insertAdapter;

    public final CustomerDeleteById deleteAdapter;

    public final DeleteAllCustomersQuery deleteAllQuery;

    @Override
    public final CustomerLiveData getCustomers() {
        // COLLATE NOCASE only affects text values. Rows come back in ascending offsetValue.
        String query = "SELECT * FROM customer ORDER BY offsetValue COLLATE NOCASE ASC";
        TreeMap<Integer, t_2> localizedString = t_2.m;
        t_2 stmt = t_2.a_2.a(0, query);
        // Only the customer table is passed to CustomerLiveData along with the query.
        String[] tables = new String[]{"customer"};
        return new CustomerLiveData(stmt, this.db, tables);
    }

    @Override
    public final Object insertCustomer(CustomerEntity customerEntity, i_2 continuationImpl) {
        InsertCustomerCallable callable = new InsertCustomerCallable(this, customerEntity);
        return f0_2.d(this.db, callable, continuationImpl);
    }

    @Override
    public final Object deleteCustomer(String contactId, DeleteCustomerContinuation continuationImpl) {
        // contactId may be null, in which case DeleteCustomerCallable sends it to Y instead of h.
        DeleteCustomerCallable actionCallable = new DeleteCustomerCallable(this, contactId);
        return f0_2.d(this.db, actionCallable, continuationImpl);
    }

    @Override
    public final Object deleteAllCustomers(c_2 continuationImpl) {
        DeleteAllCustomersCallable actionCallable = new DeleteAllCustomersCallable(this);
        return f0_2.d(this.db, actionCallable, continuationImpl);
    }

    /**
     * All three statements are built on the same database instance the callables use.
     */
    public CustomerDaoImpl(InvoiceLiteDatabase_Impl database) {
        super();
        this.db = database;
        this.insertAdapter = new CustomerInsert(database);
        this.deleteAdapter = new CustomerDeleteById(database);
        this.deleteAllQuery = new DeleteAllCustomersQuery(database);

    }
}
