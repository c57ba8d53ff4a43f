/*
 * Factory callback chosen by the stored value: 0 returns Unit, and any other value, such as 1 or
 * -5, returns a new z2.f_2(48).
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ZeroOrUnitProvider implements Function0 {
    public final int value;

    public ZeroOrUnitProvider(int i) {
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return Unit.INSTANCE;
            default:
                return new z2.f_2(48);
        }
    }
}
