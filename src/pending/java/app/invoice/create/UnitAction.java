/*
 * No-op action: invoke does nothing beyond returning the unit object.
 */
package app.invoice.create;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;

public final class UnitAction implements ComposeFunction0 {
    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
