/*
 * Suspended state of ItemRemoteMediator.load, which takes two arguments plus this continuation.
 * Besides result and label, it has owner, tempCount, tempIndex, result2 and tempState, none of
 * them set here; owner2 is the mediator given to the constructor.
 */
package item.data;

import app.coroutines.internal.ContinuationImpl;
import app.coroutines.internal.DebugMetadata;

import paging.PageState;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.items.ItemRemoteMediator", f = "ItemRemoteMediator.kt", l = {34, 50, 59, 60, 72, 76}, m = "load")
public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ItemRemoteMediator owner;
    public int tempCount;
    public int tempIndex;
    public Object result2;
    public PageState tempState;
    public final ItemRemoteMediator owner2;

    public LoadContinuation(ItemRemoteMediator mediator, ContinuationImpl completion) {
        super(completion);
        this.owner2 = mediator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored in result, which load reads.
        this.result = result;
        // Sets only the sign bit of label and keeps its other bits before re-entering load on
        // owner2.
        this.label |= Integer.MIN_VALUE;
        return owner2.load(null, null, this);
    }
}
