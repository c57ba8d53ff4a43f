/*
 * Holds the suspended state of CustomerSearchPagingSource.load: a saved index, the value the call
 * resumes with, and a label. invokeSuspend stores that value and re-enters load with this object
 * as the continuation.
 */
package app.customer.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.core.network.datasource.customer.CustomerSearchPagingSource", f = "CustomerSearchPagingSource.kt", l = {21}, m = "load")
public final class SearchLoadContinuation extends ContinuationImpl {
    public int savedIndex;
    public Object result;
    public int label;
    public final CustomerSearchPagingSource source;

    public SearchLoadContinuation(CustomerSearchPagingSource customerSearchPagingSource, ContinuationImpl continuation) {
        super(continuation);
        this.source = customerSearchPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.source.load(null, this);
    }
}
