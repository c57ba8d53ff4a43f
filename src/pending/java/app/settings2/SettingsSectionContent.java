package app.settings2;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

/**
 * Composable lambda that calls ModuleScreenKt.SettingsIcon with the stored navController, the
 * caller's composer and the result of v2_2.a(9).
 */
public final class SettingsSectionContent implements ComposeFunction2 {
    public final androidx.navigation.e_2 navController;
    
    public SettingsSectionContent(androidx.navigation.e_2 e_2Var, int i) {
        // Only navController is stored; the int argument is not kept.
        this.navController = e_2Var;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        ((Integer) obj2).intValue();
        // The input is fixed at 9, whatever int the constructor received.
        int updateChangedFlags = v2_2.a(9);
        ModuleScreenKt.SettingsIcon(this.navController, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
