/*
 * Composable lambda that redraws DeviceLoginContent with the checked flag captured at
 * construction. It passes the caller's composer and a fixed changed-flag value.
 */
package app.accounterror;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.lang.UnitObject;

import kotlin.jvm.functions.Function2;

public final class SwitchRowContent implements Function2 {
    /**
     * Only the boolean is stored; it is the one input that varies between calls.
     */
    public final boolean isChecked;
    
    public SwitchRowContent(int i, boolean z) {
        this.isChecked = z;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer k_2Var = (Composer) obj;
        ((Integer) obj2).intValue();
        // updateChangedFlags always receives 1 here, whatever the constructor was given.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The composer from invoke is reused, so the content joins the caller's composition.
        DeviceLoginScreenKt.DeviceLoginContent(this.isChecked, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
