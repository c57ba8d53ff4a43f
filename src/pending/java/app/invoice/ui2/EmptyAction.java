package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.a_2;

/**
 * Holds no state; invoke has no effect and returns c0_2.a.
 */
public final class EmptyAction implements a_2 {
    
    public EmptyAction() {
    }

    @Override
    public final Object invoke() {
        return c0_2.a;
    }
}
