/*
 * Behaves as FalseStateProvider does: invoke returns the result of e4_2.f applied to
 * Boolean.FALSE.
 */
package app.promotion;

import kotlin.jvm.functions.Function0;

public final class FalseStateProvider2 implements Function0 {
    public FalseStateProvider2() {
    }

    @Override
    public final Object invoke() {
        return androidx.compose.runtime.e4_2.f(Boolean.FALSE);
    }
}
