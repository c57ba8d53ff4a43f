package app.accounterror;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

/**
 * Callback that calls DeviceLoginContent again with the captured isChecked value.
 */
public final class SwitchRowContent implements ComposeFunction2 {
    public final boolean isChecked;
    
    public SwitchRowContent(int i, boolean z) {
        this.isChecked = z;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        ((Integer) obj2).intValue();
        // v2_2.a always receives 1 here, whatever the constructor was given.
        int updateChangedFlags = v2_2.a(1);
        DeviceLoginScreenKt.DeviceLoginContent(this.isChecked, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
