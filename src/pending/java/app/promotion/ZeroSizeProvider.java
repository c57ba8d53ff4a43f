/*
 * Returns e4_2.f(0.0F) on every call, and takes no arguments and holds no state.
 */
package app.promotion;

import androidx.compose.runtime.e4_2;
import app.core.function.ComposeFunction0;

public final class ZeroSizeProvider implements ComposeFunction0 {
    @Override
    public final Object invoke() {
        return e4_2.f(0.0F);
    }
}
