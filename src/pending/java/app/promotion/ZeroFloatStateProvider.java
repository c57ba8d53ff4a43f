/*
 * Factory callback that returns the result of e4_2.f applied to a fixed 0.0f.
 */
package app.promotion;

import kotlin.jvm.functions.Function0;

public final class ZeroFloatStateProvider implements Function0 {
    public ZeroFloatStateProvider() {
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.e4_2.f(Float.valueOf(0.0f));
    }
}
