/*
 * Returns e4_2.f applied to the float given to the constructor, and that value never changes after
 * construction.
 */
package app.promotion;

import androidx.compose.runtime.e4_2;
import app.core.function.ComposeFunction0;

public final class FloatProvider implements ComposeFunction0 {
    public final float size;

    public FloatProvider(float f) {
        this.size = f;
    }

    @Override
    public final Object invoke() {
        return e4_2.f(this.size);
    }
}
