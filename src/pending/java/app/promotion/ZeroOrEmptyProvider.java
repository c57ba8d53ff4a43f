/*
 * Factory callback whose result depends on the stored value. 0 returns e4_2.f of 0.0f, and any
 * other value returns a new z2.f_2 built with 0; for example, value 3 gives z2.f_2(0).
 */
package app.promotion;

import kotlin.jvm.functions.Function0;

public final class ZeroOrEmptyProvider implements Function0 {
    public final int value;

    public ZeroOrEmptyProvider(int i) {
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return androidx.compose.runtime.e4_2.f(Float.valueOf(0.0f));
            default:
                return new z2.f_2(0);
        }
    }
}
