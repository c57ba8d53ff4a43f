/*
 * Coroutine body that reads every currency from the currency DAO. There is no suspension point, so
 * the DAO list is returned directly as the coroutine's result.
 */
package app.invoice.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zoho.invoicelite.core.database.datasource.signup.OrganizationLocalDataSourceImpl$getAllCurrencies$2", f = "OrganizationLocalDataSourceImpl.kt", l = {}, m = "invokeSuspend")
public final class GetAllCurrenciesLambda extends SuspendLambda implements Function2 {
    public final OrganizationLocalDataSourceImpl dataSource;

    public GetAllCurrenciesLambda(OrganizationLocalDataSourceImpl dataSource, Continuation<? super GetAllCurrenciesLambda> continuation) {
        super(2, (Continuation) continuation);
        this.dataSource = dataSource;
    }

    // Called with a scope and a continuation: it creates a new instance tied to that continuation
    // and starts it with Unit, so runs never share state.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetAllCurrenciesLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new GetAllCurrenciesLambda(dataSource, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming value is a failure; otherwise it queries the DAO synchronously.
        ResultKt.throwOnFailure(obj);
        return dataSource.database.currencyDao().getAllCurrencies();
    }
}
