/*
 * Callback with no side effects; each invoke just returns UnitObject.INSTANCE.
 */
package app.settings2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction0;

public final class UnitNoOp implements ComposeFunction0 {
    @Override
    public final Object invoke() {
        return UnitObject.INSTANCE;
    }
}
