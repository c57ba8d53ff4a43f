/*
 * Holds the suspended state of ContactRemoteMediator.getKeyPageData, including a saved mediator
 * reference. invokeSuspend records the resume result, sets the label's sign bit to mark a resume,
 * and calls getKeyPageData again with this object as the continuation.
 */
package app.contact.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.ContactRemoteMediator", f = "Remotemediator.kt", l = {98, 104, 111}, m = "getKeyPageData")
public final class KeyPageDataContinuation extends ContinuationImpl {
    public ContactRemoteMediator savedMediator;
    public Object result;
    public int label;
    public final ContactRemoteMediator mediator;

    public KeyPageDataContinuation(ContactRemoteMediator contactRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.mediator = contactRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mediator.getKeyPageData(null, null, this);
    }
}
