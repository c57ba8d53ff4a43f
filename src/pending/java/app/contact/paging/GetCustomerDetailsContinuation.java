/*
 * Keeps one saved value, the resume result and the label for
 * CustomerRepositoryImpl.getCustomerDetails. invokeSuspend stores the result, sets the label's
 * sign bit to mark a resume, and re-enters getCustomerDetails with this object as the
 * continuation.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.CustomerRepositoryImpl", f = "CustomerRepositoryImpl.kt", l = {31, 36}, m = "getCustomerDetails")
public final class GetCustomerDetailsContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final CustomerRepositoryImpl remoteDataSource;

    public GetCustomerDetailsContinuation(CustomerRepositoryImpl remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.getCustomerDetails(null, this);
    }
}
