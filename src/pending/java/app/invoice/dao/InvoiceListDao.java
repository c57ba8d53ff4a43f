package app.invoice.dao;

import java.util.List;

import app.invoice.data.ClearLocalDataContinuation;
import ci.o0_2;
import ih.i_2;

/**
 * The observe methods return o0_2 directly; the other two take a continuation.
 */
public interface InvoiceListDao {
    o0_2 observeByType(String str);

    o0_2 observeByName(String str);

    Object loadAll(ClearLocalDataContinuation clearLocalDataContinuation);

    Object insertAll(List list, i_2 continuation);
}
