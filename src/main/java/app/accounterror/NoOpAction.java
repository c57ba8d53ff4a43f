/*
 * Callback that does nothing; invoke only returns Unit.INSTANCE.
 */
package app.accounterror;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
