/*
 * Slot body that calls SignupBottomSheetKt.googleSignInButton with flags from v2_2.a(73), the
 * composer, the stored activity and the sign-up view model. The flag value differs from the 9 used
 * by ServiceSlotContent with the same two objects.
 */
package app.promotion;

import app.signup2.SignupViewModel;
import app.ui.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotWithSourceContent implements Function2 {
    public final BaseActivity callback;
    public final SignupViewModel state;

    public SlotWithSourceContent(int i, BaseActivity baseActivity, SignupViewModel signupViewModel) {
        this.callback = baseActivity;
        this.state = signupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        SignupBottomSheetKt.googleSignInButton(androidx.compose.runtime.v2_2.a(73), composer, this.callback, this.state);
        return Unit.INSTANCE;
    }
}
