/*
 * Returns the result of e4_2.f(Boolean.FALSE) on each call and holds no state.
 */
package app.promotion;

import androidx.compose.runtime.e4_2;
import app.core.function.ComposeFunction0;

public final class FalseStateProvider3 implements ComposeFunction0 {
    @Override
    public final Object invoke() {
        return e4_2.f(Boolean.FALSE);
    }
}
