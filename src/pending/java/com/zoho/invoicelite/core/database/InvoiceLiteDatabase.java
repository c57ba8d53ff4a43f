package com.zoho.invoicelite.core.database;

import room.RoomDatabase;

import dao.ContactDao;
import dao.CreditNoteDao;
import dao.CurrencyDao;
import app.invoice.dao.CustomerDao;
import dao.DocumentDao;
import dao.EstimateDao;
import dao.ExpenseDao;
import app.invoice.dao.InvoiceDao;
import app.invoice.dao.ItemDao;
import dao.PaymentDao;
import dao.RecurringDao;
import dao.ReportDao;
import dao.SettingsDao;
import dao.TaxDao;
import dao.UserDao;

/**
 * Room implements each abstract DAO getter below. Obtain instances through Room's database builder
 * rather than this constructor, so that every getter is backed by Room's implementation.
 */
public abstract class InvoiceLiteDatabase extends RoomDatabase {
    public InvoiceLiteDatabase() {
    }

    public abstract InvoiceDao getInvoiceDao();

    public abstract EstimateDao getEstimateDao();

    public abstract RecurringDao getRecurringDao();

    public abstract ExpenseDao getExpenseDao();

    public abstract ContactDao getContactDao();

    public abstract ItemDao getItemDao();

    public abstract ReportDao getReportDao();

    public abstract CreditNoteDao getCreditNoteDao();

    public abstract PaymentDao getPaymentDao();

    public abstract UserDao getUserDao();

    public abstract CustomerDao getCustomerDao();

    public abstract DocumentDao getDocumentDao();

    public abstract TaxDao getTaxDao();

    public abstract SettingsDao getSettingsDao();

    public abstract CurrencyDao getCurrencyDao();
}
