/*
 * Invoking it only returns c0_2.a and has no other effect, for callers that require an a_2.
 */
package app.invoice.details2;

import app.core.lang.c0_2;
import ph.a_2;

public final class NoOpAction implements a_2 {
    public NoOpAction() {
    }

    @Override
    public final Object invoke() {
        return c0_2.a;
    }
}
