/*
 * Slot body that calls SignupBottomSheetKt.signupContent with flags from v2_2.a(9), the composer,
 * the stored activity and the sign-up view model. The field named state holds the SignupViewModel
 * and callback holds the BaseActivity.
 */
package app.promotion;

import app.signup2.SignupViewModel;
import app.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ServiceSlotContent implements Function2 {
    public final SignupViewModel state;
    public final BaseActivity callback;

    public ServiceSlotContent(int i, BaseActivity baseActivity, SignupViewModel signupViewModel) {
        this.state = signupViewModel;
        this.callback = baseActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        SignupBottomSheetKt.signupContent(androidx.compose.runtime.v2_2.a(9), composer, this.callback, this.state);
        return Unit.INSTANCE;
    }
}
