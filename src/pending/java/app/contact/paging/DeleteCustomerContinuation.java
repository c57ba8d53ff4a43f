/*
 * Keeps the suspended state of CustomerRepositoryImpl.deleteCustomer, including a saved id string
 * and one more saved value. invokeSuspend stores the resume result, sets the label's sign bit so
 * the call counts as a resume, and re-enters deleteCustomer with this object as the continuation.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.CustomerRepositoryImpl", f = "CustomerRepositoryImpl.kt", l = {118, 122}, m = "deleteCustomer")
public final class DeleteCustomerContinuation extends ContinuationImpl {
    public Object savedValue;
    public String savedId;
    public Object result;
    public int label;
    public final CustomerRepositoryImpl remoteDataSource;

    public DeleteCustomerContinuation(CustomerRepositoryImpl remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.deleteCustomer(null, this);
    }
}
