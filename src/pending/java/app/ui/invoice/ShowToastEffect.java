/*
 * Coroutine block that shows a toast with the captured message in the captured Android context,
 * then completes without suspending. create copies the captured values onto a fresh instance bound
 * to the given continuation, and invoke runs that copy once with the Unit result.
 */
package app.ui.invoice;

import android.content.Context;

import app.core.functions.Function2;
import app.core.lang.ResultKt;
import app.core.lang.UnitObject;
import app.coroutines.Continuation;
import app.coroutines.impl.DebugMetadata;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.invoice.ui2.SnackBarToastHelper;

@DebugMetadata(c = "com.zoho.invoicelite.core.designsystem.BaseApiScreenKt$BaseApiScreen$6", f = "BaseApiScreen.kt", l = {}, m = "invokeSuspend")
public final class ShowToastEffect extends SuspendLambda implements Function2 {
    public final Context $context;
    public final String $messageToast;

    public ShowToastEffect(String str, Context context, Continuation<? super ShowToastEffect> continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.$messageToast = str;
        this.$context = context;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ShowToastEffect(this.$messageToast, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ShowToastEffect) create((Continuation) continuation, coroutineScope)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown here, before any toast is shown.
        ResultKt.throwIfFailed(obj);
        String str = this.$messageToast;
        // A null message skips the toast but still completes with Unit.
        if (str != null) {
            SnackBarToastHelper.showToast(this.$context, str);
        }
        return UnitObject.INSTANCE;
    }
}
