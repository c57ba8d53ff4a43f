/*
 * A Function0 whose invoke does nothing and returns Unit.INSTANCE, usable as a no-op callback.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    
    public EmptyAction() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
