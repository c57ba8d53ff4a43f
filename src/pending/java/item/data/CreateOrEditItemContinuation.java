/*
 * Suspended state of ItemRepositoryImpl.createOrEditItem: result holds the resumed value, label
 * the state bits, and item is a slot this class never sets. invokeSuspend sets label's sign bit
 * and re-enters createOrEditItem with null arguments and this object.
 */
package item.data;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.items.ItemRepositoryImpl", f = "ItemRepositoryImpl.kt", l = {44, 48}, m = "createOrEditItem")
public final class CreateOrEditItemContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object item;
    public final ItemRepositoryImpl owner;

    public CreateOrEditItemContinuation(ItemRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.createOrEditItem(null, null, this);
    }
}
