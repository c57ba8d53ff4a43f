/*
 * An a_2 whose invoke does nothing; BorderedSurface uses one as the default onClick.
 */
package app.invoice.ui2;

import app.core.lang.c0_2;
import ph.a_2;

public final class EmptyCallbackB implements a_2 {
    
    public EmptyCallbackB() {
    }

    @Override
    public final Object invoke() {
        return c0_2.a;
    }
}
