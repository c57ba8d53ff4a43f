/*
 * Invoking it has no effect beyond returning c0_2.a.
 */
package app.invoice.details2;

import app.core.lang.c0_2;
import ph.a_2;

public final class EmptyAction implements a_2 {
    public EmptyAction() {
    }

    @Override
    public final Object invoke() {
        return c0_2.a;
    }
}
