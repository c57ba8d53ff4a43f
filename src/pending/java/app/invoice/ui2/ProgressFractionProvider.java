/*
 * Each invoke reads progressState and returns its value as a boxed float; a non-Number value makes
 * the cast throw.
 */
package app.invoice.ui2;

import ph.a_2;

public final class ProgressFractionProvider implements a_2 {
    public final z7.b_2 progressState;
    public ProgressFractionProvider(z7.b_2 progressState) {
        this.progressState = progressState;
    }
    @Override
    public final Object invoke() {
        return ((Number) progressState.getValue()).floatValue();
    }
}
