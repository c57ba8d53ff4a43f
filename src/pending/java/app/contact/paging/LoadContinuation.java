/*
 * Keeps the state of ContactRemoteMediator.load across suspension: a saved mediator, a saved
 * Serializable, an i2_2 value, two saved ints, the resume result and the label. invokeSuspend
 * stores the result, sets the label's sign bit to mark a resume, and re-enters load with this
 * object as the continuation.
 */
package app.contact.paging;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import t5.i2_2;

@DebugMetadata(c = "com.zoho.invoicelite.data.repo.customer.ContactRemoteMediator", f = "Remotemediator.kt", l = {34, 50, 59, 60, 72, 76}, m = "load")
public final class LoadContinuation extends ContinuationImpl {
    public ContactRemoteMediator savedMediator;
    public Serializable savedKey;
    public i2_2 savedState;
    public int savedStep;
    public int savedCount;
    public Object result;
    public int label;
    public final ContactRemoteMediator mediator;

    public LoadContinuation(ContactRemoteMediator contactRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.mediator = contactRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mediator.load(null, null, this);
    }
}
