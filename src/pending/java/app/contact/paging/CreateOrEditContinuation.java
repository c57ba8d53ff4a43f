/*
 * Holds the suspended state of CustomerRepositoryImpl.createOrEditCustomer: one saved value, the
 * value the call resumes with, and a label. invokeSuspend records that value, sets the label's
 * sign bit to mark a resume, and re-enters createOrEditCustomer with this object as its
 * continuation.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.CustomerRepositoryImpl", f = "CustomerRepositoryImpl.kt", l = {101, 105}, m = "createOrEditCustomer")
public final class CreateOrEditContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final CustomerRepositoryImpl remoteDataSource;

    public CreateOrEditContinuation(CustomerRepositoryImpl remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.createOrEditCustomer(null, null, this);
    }
}
