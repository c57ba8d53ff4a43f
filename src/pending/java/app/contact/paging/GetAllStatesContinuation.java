/*
 * Holds the suspended state of CustomerRepositoryImpl.getAllStates: a saved repository reference,
 * one string, two boolean flags, the resume result and the label. invokeSuspend records the
 * result, sets the label's sign bit to mark a resume, and re-enters getAllStates with this object
 * as the continuation.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.CustomerRepositoryImpl", f = "CustomerRepositoryImpl.kt", l = {68, 68, 72, 86, 96}, m = "getAllStates")
public final class GetAllStatesContinuation extends ContinuationImpl {
    public CustomerRepositoryImpl savedRepository;
    public String savedArg;
    public boolean savedFlagA;
    public boolean savedFlagB;
    public Object result;
    public int label;
    public final CustomerRepositoryImpl remoteDataSource;

    public GetAllStatesContinuation(CustomerRepositoryImpl remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.getAllStates(null, false, false, this);
    }
}
