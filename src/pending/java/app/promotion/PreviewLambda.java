/*
 * Calls SignupBottomSheetKt.bodyContent with v2_2.a(1) and the first argument cast to k_2, and
 * holds no state, so each call does the same.
 */
package app.promotion;

import androidx.compose.runtime.v2_2;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;

public final class PreviewLambda implements ComposeFunction2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        SignupBottomSheetKt.bodyContent(v2_2.a(1), kVar);
        return UnitObject.INSTANCE;
    }
}
