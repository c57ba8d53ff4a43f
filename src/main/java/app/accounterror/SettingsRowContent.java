/*
 * Composable lambda that calls DeviceLoginScaffold with the NavController and enabled flag
 * captured at construction. It passes the caller's composer and a changed-flag value from
 * updateChangedFlags.
 */
package app.accounterror;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.lang.UnitObject;

import kotlin.jvm.functions.Function2;

public final class SettingsRowContent implements Function2 {
    public final androidx.navigation.NavController navController;
    /**
     * Stored once and handed to the scaffold on each invoke.
     */
    public final boolean isEnabled;
    
    public SettingsRowContent(androidx.navigation.NavController e_2Var, boolean z, int i) {
        this.navController = e_2Var;
        this.isEnabled = z;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer k_2Var = (Composer) obj;
        ((Integer) obj2).intValue();
        // The value passed to updateChangedFlags is always 57; it is not taken from any field.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(57);
        // The scaffold runs inside the composer passed to invoke.
        DeviceLoginScreenKt.DeviceLoginScaffold(this.navController, this.isEnabled, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
