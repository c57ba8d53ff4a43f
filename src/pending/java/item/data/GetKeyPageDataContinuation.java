/*
 * Suspended state of ItemRemoteMediator.getKeyPageData. invokeSuspend stores the resumed value,
 * sets label's sign bit, and calls getKeyPageData on owner2, the mediator fixed at construction,
 * with null arguments and itself. The mutable owner field is never assigned in this class.
 */
package item.data;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.items.ItemRemoteMediator", f = "ItemRemoteMediator.kt", l = {98, 104, 111}, m = "getKeyPageData")
public final class GetKeyPageDataContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ItemRemoteMediator owner;
    public final ItemRemoteMediator owner2;

    public GetKeyPageDataContinuation(ItemRemoteMediator mediator, ContinuationImpl completion) {
        super(completion);
        this.owner2 = mediator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.getKeyPageData(null, null, this);
    }
}
