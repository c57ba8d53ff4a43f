/*
 * Coroutine block that, when run, calls validateForm(false) on the view model if the current
 * state's details exist and have saveClicked set.
 */
package app.calleto;

import androidx.compose.runtime.y1_2;
import ph.p_2;

@ih.e_2(c = "com.zoho.invoicelite.feature.calleto.CalleToScreenKt$CalleToScreen$5", f = "CalleToScreen.kt", l = {}, m = "invokeSuspend")
public final class OrgCloseEffect extends ih.i_2 implements p_2 {
    public final y1_2 $state;
    public final CalleToViewModel viewModel;

    public OrgCloseEffect(CalleToViewModel calleToViewModel, y1_2 state, gh.e_2 continuation) {
        super(2, continuation);
        this.viewModel = calleToViewModel;
        this.$state = state;
    }

    @Override // ph.p_2
    public final Object k(Object coroutineScope, Object completion) {
        zh.e0_2 coroutineScope2 = (zh.e0_2) coroutineScope;
        // Each call runs a fresh copy built by l with the given completion, carrying the same view
        // model and state.
        return ((OrgCloseEffect) l((gh.e_2) completion, coroutineScope2)).n(ch.c0_2.a);
    }

    @Override
    public final gh.e_2 l(gh.e_2 continuation, Object obj) {
        return new OrgCloseEffect(this.viewModel, this.$state, continuation);
    }

    @Override
    public final Object n(Object result) {
        ch.o_2.b(result);
        OrgDetailsUiState orgDetailsUiState = ((CalleToUiState) this.$state.getValue()).details;
        // If details are null or saveClicked is false, nothing happens and the block still
        // completes with ch.c0_2.a.
        if (orgDetailsUiState != null && orgDetailsUiState.saveClicked) {
            this.viewModel.validateForm(false);
        }
        return ch.c0_2.a;
    }
}
