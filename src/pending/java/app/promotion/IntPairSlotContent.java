/*
 * Slot body that calls AppPromotionKt.PromotionFeatureItem with the two ints stored at
 * construction, the composer and the flags from v2_2.a(1). The second invoke argument is ignored,
 * so every run passes the same values.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntPairSlotContent implements Function2 {
    public final int first;
    public final int second;

    public IntPairSlotContent(int i, int i2, int i3) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int flags = androidx.compose.runtime.v2_2.a(1);
        AppPromotionKt.PromotionFeatureItem(this.first, this.second, composer, flags);
        return Unit.INSTANCE;
    }
}
