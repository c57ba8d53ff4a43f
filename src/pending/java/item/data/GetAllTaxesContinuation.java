/*
 * Suspended state of ItemRepositoryImpl.getAllTaxes, holding only result and label. getAllTaxes
 * takes just the continuation, so invokeSuspend sets label's sign bit and passes only this.
 */
package item.data;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.items.ItemRepositoryImpl", f = "ItemRepositoryImpl.kt", l = 78, m = "getAllTaxes")
public final class GetAllTaxesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ItemRepositoryImpl owner;

    public GetAllTaxesContinuation(ItemRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.getAllTaxes(this);
    }
}
