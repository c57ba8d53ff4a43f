/*
 * Factory callback that returns the result of e4_2.f applied to a fixed 250.0f.
 */
package app.promotion;

import kotlin.jvm.functions.Function0;

public final class HeightStateProvider implements Function0 {
    public HeightStateProvider() {
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.e4_2.f(Float.valueOf(250.0f));
    }
}
