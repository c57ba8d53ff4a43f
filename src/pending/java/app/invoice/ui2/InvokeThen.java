/*
 * Wraps an a_2 and, on invoke, calls it, discards its result and returns c0_2.a instead.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.a_2;

public final class InvokeThen implements a_2 {
    public final a_2 action;
    public InvokeThen(a_2 action) {
        this.action = action;
    }
    @Override
    public final Object invoke() {
        action.invoke();
        return c0_2.a;
    }
}
