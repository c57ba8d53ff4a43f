/*
 * Holds the suspended state of InvoiceDetailsRemoteDataSourceImpl.getInvoicePDF: result, label,
 * and dataSource and invoiceId slots, with owner as the object to re-enter.
 */
package app.invoice.details3;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.core.network.datasource.invoice.details.InvoiceDetailsRemoteDataSourceImpl", f = "InvoiceDetailsRemoteDataSourceImpl.kt", l = {35}, m = "getInvoicePDF")
public final class GetInvoicePdfContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public InvoiceDetailsRemoteDataSourceImpl dataSource;
    public String invoiceId;
    public final InvoiceDetailsRemoteDataSourceImpl owner;

    public GetInvoicePdfContinuation(InvoiceDetailsRemoteDataSourceImpl invoiceDetailsRemoteDataSourceImpl, ContinuationImpl completion) {
        super(completion);
        owner = invoiceDetailsRemoteDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves its other bits intact, then calls
        // getInvoicePDF with a null id and this object.
        this.label |= Integer.MIN_VALUE;
        return owner.getInvoicePDF(null, this);
    }
}
