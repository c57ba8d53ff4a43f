/*
 * Factory callback that boxes the height given at construction as a Float, passes it to e4_2.f and
 * returns the result.
 */
package app.promotion;

import kotlin.jvm.functions.Function0;

public final class FloatStateProvider implements Function0 {
    public final float height;

    public FloatStateProvider(float height) {
        this.height = height;
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.e4_2.f(Float.valueOf(this.height));
    }
}
