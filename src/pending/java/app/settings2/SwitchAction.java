/*
 * Callback that returns UnitObject.INSTANCE whatever $$changed holds. The case 0 and default
 * branches return the same value.
 */
package app.settings2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction0;

public final class SwitchAction implements ComposeFunction0 {
    public final int $$changed;
    
    public SwitchAction(int i) {
        this.$$changed = i;
    }
    
    @Override
    public final Object invoke() {
        switch (this.$$changed) {
            case 0:
                return UnitObject.INSTANCE;
            default:
                return UnitObject.INSTANCE;
        }
    }
}
