/*
 * No-op action. Both switch branches return the unit object, so every kind value behaves the same
 * way.
 */
package app.invoice.create;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;

public final class EmptyAction implements ComposeFunction0 {
    public final int kind;

    public EmptyAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return UnitObject.INSTANCE;
            default:
                return UnitObject.INSTANCE;
        }
    }
}
