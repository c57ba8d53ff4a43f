/*
 * Calls SignupBottomSheetKt.neverLoseImage with the value from v2_2.a(7), not 1, and the composer.
 * The second argument is ignored.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NeverLoseImageRestart implements Function2 {
    public NeverLoseImageRestart() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        SignupBottomSheetKt.neverLoseImage(androidx.compose.runtime.v2_2.a(7), composer);
        return Unit.INSTANCE;
    }
}
