/*
 * Suspended state of ItemRepositoryImpl.deleteItem, with result, label, and itemId and item slots
 * this class never sets. invokeSuspend sets label's sign bit and re-enters deleteItem with a null
 * id and this object.
 */
package item.data;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.items.ItemRepositoryImpl", f = "ItemRepositoryImpl.kt", l = {61, 65}, m = "deleteItem")
public final class DeleteItemContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String itemId;
    public Object item;
    public final ItemRepositoryImpl owner;

    public DeleteItemContinuation(ItemRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.deleteItem(null, this);
    }
}
