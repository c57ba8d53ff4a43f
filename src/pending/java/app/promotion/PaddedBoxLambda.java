/*
 * Re-invokes AppPromotionKt.PromotionBackgroundStar with the four floats, the StarStyle and the
 * two flag values captured at construction. $changed is passed as v2_2.a($changed | 1), with its
 * low bit forced on. $default goes through unchanged.
 */
package app.promotion;

import androidx.compose.runtime.v2_2;
import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.ui.draw.StarStyle;

public final class PaddedBoxLambda implements ComposeFunction2 {
    public final int $changed;
    public final int $default;
    public final StarStyle modifier;
    /**
     * t through t3 keep the constructor's order and are passed to PromotionBackgroundStar in that
     * same order.
     */
    public final float t;
    public final float t1;
    public final float t2;
    public final float t3;

    public PaddedBoxLambda(float f, float f2, float f3, float f4, StarStyle starStyle, int i, int i2) {
        this.t = f;
        this.t1 = f2;
        this.t2 = f3;
        this.t3 = f4;
        this.modifier = starStyle;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 kVar = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        // Example: a $changed of 4 becomes 4 | 1 = 5, while a $changed of 5 stays 5.
        AppPromotionKt.PromotionBackgroundStar(this.t, this.t1, this.t2, this.t3, this.modifier, kVar, v2_2.a(this.$changed | 1), this.$default);
        return UnitObject.INSTANCE;
    }
}
