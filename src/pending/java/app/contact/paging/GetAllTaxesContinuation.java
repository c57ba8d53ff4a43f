/*
 * Holds only the resume result and the label for CustomerRepositoryImpl.getAllTaxes, which takes
 * no other arguments. invokeSuspend stores the result, sets the label's sign bit to mark a resume,
 * and calls getAllTaxes again with this object.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.CustomerRepositoryImpl", f = "CustomerRepositoryImpl.kt", l = 140, m = "getAllTaxes")
public final class GetAllTaxesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CustomerRepositoryImpl remoteDataSource;

    public GetAllTaxesContinuation(CustomerRepositoryImpl remoteDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.remoteDataSource.getAllTaxes(this);
    }
}
