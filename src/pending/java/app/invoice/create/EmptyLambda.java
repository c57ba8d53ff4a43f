/*
 * No-op action: invoke does nothing and returns the unit object.
 */
package app.invoice.create;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;

public final class EmptyLambda implements ComposeFunction0 {
    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
