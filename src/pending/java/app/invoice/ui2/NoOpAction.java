package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.a_2;

/**
 * Holds no state; invoke only returns c0_2.a.
 */
public final class NoOpAction implements a_2 {
    public NoOpAction() {
    }

    @Override
    public final Object invoke() {
        return c0_2.a;
    }
}
