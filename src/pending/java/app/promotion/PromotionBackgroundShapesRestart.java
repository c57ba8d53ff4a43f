/*
 * Calls AppPromotionKt.PromotionBackgroundShapes with the value from v2_2.a(1) and the composer.
 * The second invoke argument is never read.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PromotionBackgroundShapesRestart implements Function2 {
    public PromotionBackgroundShapesRestart() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        AppPromotionKt.PromotionBackgroundShapes(androidx.compose.runtime.v2_2.a(1), composer);
        return Unit.INSTANCE;
    }
}
