/*
 * Work unit built by BottomSheetColumnContent whose body loads the view model's details with the
 * stored context. invoke makes a fresh copy bound to the given continuation through l, then runs
 * that copy's n with Unit. The scope argument is cast but never kept.
 */
package app.promotion;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ui.transaction.TransactionViewModel;

@ih.e_2(c = "com.zoho.ui.screens.bottomsheet.BaseBottomSheetKt$getBottomSheetContentAndTitle$2$1", f = "BaseBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class BottomSheetContentLoader extends ih.i_2 implements Function2 {
    public final TransactionViewModel viewModel;
    public final Context context;

    public BottomSheetContentLoader(TransactionViewModel transactionViewModel, Context context, Continuation<? super BottomSheetContentLoader> continuation) {
        super(2, continuation);
        this.viewModel = transactionViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((BottomSheetContentLoader) l((Continuation) obj2, coroutineScope)).n(Unit.INSTANCE);
    }

    @Override
    public final Continuation l(Continuation continuation, Object obj) {
        // Each copy shares the same view model and context; only the continuation differs.
        return new BottomSheetContentLoader(this.viewModel, this.context, continuation);
    }

    @Override
    public final Object n(Object obj) {
        // Rethrows when the incoming value is a failed Result, so loadDetails does not run after a
        // failure is passed in.
        ResultKt.throwOnFailure(obj);
        this.viewModel.loadDetails(this.context);
        return Unit.INSTANCE;
    }
}
