/*
 * Coroutine body that loads the states belonging to countryCode from the state DAO. There is no
 * suspension point, so the DAO result is returned directly as the coroutine's result.
 */
package app.invoice.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zoho.invoicelite.core.database.datasource.signup.OrganizationLocalDataSourceImpl$getAllStates$2", f = "OrganizationLocalDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class GetAllStatesLambda extends SuspendLambda implements Function2 {
    public final OrganizationLocalDataSourceImpl dataSource;
    public final String countryCode;

    public GetAllStatesLambda(OrganizationLocalDataSourceImpl dataSource, String countryCode, Continuation<? super GetAllStatesLambda> continuation) {
        super(2, (Continuation) continuation);
        this.dataSource = dataSource;
        this.countryCode = countryCode;
    }

    // Called with a scope and a continuation: it creates a fresh copy carrying dataSource and
    // countryCode, bound to that continuation, and starts it with Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetAllStatesLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new GetAllStatesLambda(dataSource, countryCode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in is rethrown before any query; otherwise the DAO call runs
        // synchronously.
        ResultKt.throwOnFailure(obj);
        return dataSource.database.stateDao().getAllStates(countryCode);
    }
}
