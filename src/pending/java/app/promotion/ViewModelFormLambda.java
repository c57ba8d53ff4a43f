/*
 * Calls SignupBottomSheetKt.signupTitle with v2_2.a(73), the first argument cast to k_2, the
 * stored BaseActivity and the stored SignupViewModel.
 */
package app.promotion;

import androidx.compose.runtime.v2_2;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.signup2.SignupViewModel;
import app.ui.base.BaseActivity;

public final class ViewModelFormLambda implements ComposeFunction2 {
    public final BaseActivity action;
    public final SignupViewModel state;

    /**
     * Both objects are kept as given and handed to signupTitle on every call, action first and
     * then state.
     */
    public ViewModelFormLambda(int i, BaseActivity baseActivity, SignupViewModel signupViewModel) {
        this.action = baseActivity;
        this.state = signupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        SignupBottomSheetKt.signupTitle(v2_2.a(73), kVar, this.action, this.state);
        return UnitObject.INSTANCE;
    }
}
