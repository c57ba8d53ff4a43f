/*
 * Keeps the state of CustomerRepositoryImpl.getAllCountries across suspension: a saved repository
 * reference, two saved strings, the resume result and the label. invokeSuspend stores that result,
 * sets the label's sign bit to mark a resume, and calls getAllCountries again, passing this object
 * as the continuation.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.CustomerRepositoryImpl", f = "CustomerRepositoryImpl.kt", l = {46, 46, 50, 54, 63}, m = "getAllCountries")
public final class GetAllCountriesContinuation extends ContinuationImpl {
    public CustomerRepositoryImpl savedRepository;
    public String savedArg1;
    public String savedArg2;
    public Object result;
    public int label;
    public final CustomerRepositoryImpl remoteDataSource;

    public GetAllCountriesContinuation(CustomerRepositoryImpl remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.getAllCountries(null, null, this);
    }
}
