/*
 * Declares a Room database as an abstract class whose abstract getters each return one DAO. Room
 * generates the concrete subclass that implements them, so DAOs are reached only through a built
 * database instance. The getter names don't always match the returned types: getContactDao returns
 * ItemDao and getUserDao returns TaxCodeDao, for example. The return type is the reliable guide to
 * what each getter gives.
 */
package com.zoho.invoicelite.core.database;

import androidx.room.RoomDatabase;

import app.invoice.dao.AutocompleteDao;
import app.invoice.dao.DateFormatDao;
import app.invoice.dao.InvoiceDao2;
import app.invoice.dao.CustomerDao;
import app.invoice.dao.InvoiceDao3;
import app.invoice.dao.InvoiceDao4;
import app.invoice.dao.InvoiceDao5;
import app.invoice.dao.InvoiceDao;
import app.invoice.dao.ItemDao;
import app.invoice.dao.InvoiceListDao;
import app.invoice.dao.ListDao;
import app.invoice.dao.StateDao;
import app.invoice.dao.StateDao2;
import app.invoice.dao.TaxCodeDao;
import app.invoice.dao.TaxGroupDao;

public abstract class InvoiceLiteDatabase extends RoomDatabase {
    /**
     * The constructor stays public and empty so the generated subclass can call it.
     */
    public InvoiceLiteDatabase() {
    }

    public abstract InvoiceListDao getInvoiceDao();

    public abstract InvoiceDao4 getEstimateDao();

    public abstract CustomerDao getRecurringDao();

    public abstract InvoiceDao2 getExpenseDao();

    public abstract ItemDao getContactDao();

    public abstract InvoiceDao3 getItemDao();

    public abstract StateDao2 getReportDao();

    public abstract InvoiceDao getCreditNoteDao();

    public abstract ListDao getPaymentDao();

    public abstract TaxCodeDao getUserDao();

    public abstract AutocompleteDao getAutocompleteDao();

    public abstract DateFormatDao getDocumentDao();

    public abstract TaxGroupDao getTaxDao();

    public abstract InvoiceDao5 getSettingsDao();

    public abstract StateDao getCurrencyDao();
}
