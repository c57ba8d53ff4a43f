package app.invoice.dao;

import ci.o0_2;
import app.invoice.details.DeleteInvoiceSuspend;
import app.invoice.details.InsertInvoiceListContinuation;
import app.invoice.details.UpdateInvoiceStatusSuspend;
import app.entity.InvoiceEntity;
import ih.c_2;

public interface InvoiceDao4 {
    Object deleteAllInvoices(c_2 continuation);

    Object deleteInvoice(String invoiceId, DeleteInvoiceSuspend continuation);

    Object updateInvoice(String invoiceId, String contactName, String customerId, UpdateInvoiceStatusSuspend continuation);

    Object updateInvoiceStatus(String invoiceId, String invoiceStatus, UpdateInvoiceStatusSuspend continuation);

    /**
     * getInvoiceList and getInvoiceQueries return without a continuation. The other methods take
     * one and return Object.
     */
    o0_2 getInvoiceList(String invoiceStatus);

    Object insertInvoice(InvoiceEntity invoiceEntity, InsertInvoiceListContinuation continuation);

    /**
     * InvoiceListLiveData maps every row of its query to an InvoiceEntity.
     */
    InvoiceListLiveData getInvoiceQueries();
}
