/*
 * Suspended state of ItemRepositoryImpl.getItemDetails, with result, label and an item slot this
 * class never sets. invokeSuspend sets label's sign bit and re-enters getItemDetails with a null
 * argument and this object.
 */
package item.data;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.items.ItemRepositoryImpl", f = "ItemRepositoryImpl.kt", l = {27, 31}, m = "getItemDetails")
public final class GetItemDetailsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object item;
    public final ItemRepositoryImpl owner;

    public GetItemDetailsContinuation(ItemRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.getItemDetails(null, this);
    }
}
