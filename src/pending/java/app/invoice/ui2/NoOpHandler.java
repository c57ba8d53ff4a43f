/*
 * An a_2 that does nothing and returns c0_2.a.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.a_2;

public final class NoOpHandler implements a_2 {
    public NoOpHandler() {
    }

    @Override
    public final Object invoke() {
        return c0_2.a;
    }
}
