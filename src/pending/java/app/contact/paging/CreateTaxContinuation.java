/*
 * Keeps the state of CustomerRepositoryImpl.createTax between suspension points. On resume,
 * invokeSuspend stores the incoming result, sets the label's sign bit so the call counts as a
 * resume, and calls createTax again with this object as the continuation.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.CustomerRepositoryImpl", f = "CustomerRepositoryImpl.kt", l = {177, 181}, m = "createTax")
public final class CreateTaxContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final CustomerRepositoryImpl remoteDataSource;

    public CreateTaxContinuation(CustomerRepositoryImpl remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.createTax(null, this);
    }
}
