/*
 * Zero-argument callback that does nothing and returns the unit object, for places that need an
 * action without effect.
 */
package app.item.create;

import app.core.lang.UnitObject;
import functions.ComposeFunction0;

public final class NoOpAction implements ComposeFunction0 {
    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
