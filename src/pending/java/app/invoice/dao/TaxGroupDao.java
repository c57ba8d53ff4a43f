package app.invoice.dao;

import app.invoice.data.ClearLocalDataContinuation;
import data.InvoiceDataContinuation;

import java.util.List;

/**
 * observeAll returns ci.o0_2 directly; the other two complete through continuations.
 */
public interface TaxGroupDao {
    Object clearAll(ClearLocalDataContinuation clearLocalDataContinuation);

    Object insertAll(List list, InvoiceDataContinuation invoiceDataContinuation);

    ci.o0_2 observeAll();
}
