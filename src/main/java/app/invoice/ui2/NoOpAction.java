/*
 * A typed Function0<Unit> that does nothing and returns Unit.INSTANCE when invoked.
 */
package app.invoice.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0<Unit> {
    public NoOpAction() {
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
