/*
 * k builds a fresh instance through l, carrying both states and the completion, and runs n with
 * c0_2.a; n calls ch.o_2.b on its result, then replaces the s2.i0_2 in state with a copy whose
 * selection depends on the Boolean in enabledState.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.p_2;

@ih.e_2(c = "com.zoho.ui.components.CustomEditTextKt$CustomOutlinedEditText$1$1", f = "CustomEditText.kt", l = {}, m = "invokeSuspend")
public final class UpdateTextSelectionRoutine extends ih.i_2 implements p_2 {
    public final androidx.compose.runtime.y1_2<s2.i0_2> state;
    public final androidx.compose.runtime.y1_2 enabledState;

    public UpdateTextSelectionRoutine(androidx.compose.runtime.y1_2 state, androidx.compose.runtime.y1_2 enabledState, gh.e_2 completion) {
        super(2, completion);
        this.state = state;
        this.enabledState = enabledState;
    }

    @Override
    public final Object k(Object scopeObj, Object completionObj) {
        zh.e0_2 scope = (zh.e0_2) scopeObj;
        // The scope is passed to l, which ignores it, so each k call runs on a new object rather
        // than this one.
        return ((UpdateTextSelectionRoutine) l((gh.e_2) completionObj, scope)).n(c0_2.a);
    }

    @Override
    public final gh.e_2 l(gh.e_2 completion, Object value) {
        return new UpdateTextSelectionRoutine(state, enabledState, completion);
    }

    @Override
    public final Object n(Object result) {
        ch.o_2.b(result);
        // For text of length 6, the value set below gets selection b0.h1_2.a(0, 6); enabledState
        // must hold a Boolean, or the cast and unboxing throw.
        androidx.compose.runtime.y1_2<s2.i0_2> state = this.state;
        // Select the whole text when the flag is set, otherwise reset the selection.
        state.setValue(s2.i0_2.b(state.getValue(), null, ((Boolean) enabledState.getValue()).booleanValue() ? b0.h1_2.a(0, state.getValue().a.f.length()) : n2.i0_2.b_4, 5));
        return c0_2.a;
    }
}
