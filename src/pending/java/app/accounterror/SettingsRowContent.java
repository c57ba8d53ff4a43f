package app.accounterror;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

/**
 * Callback that calls DeviceLoginScaffold again with the captured controller and enabled flag.
 */
public final class SettingsRowContent implements ComposeFunction2 {
    public final androidx.navigation.e_2 navController;
    public final boolean isEnabled;
    
    public SettingsRowContent(androidx.navigation.e_2 e_2Var, boolean z, int i) {
        this.navController = e_2Var;
        this.isEnabled = z;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        ((Integer) obj2).intValue();
        // The value passed to v2_2.a is always 57; it is not taken from any field.
        int updateChangedFlags = v2_2.a(57);
        DeviceLoginScreenKt.DeviceLoginScaffold(this.navController, this.isEnabled, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
