/*
 * Composable lambda that calls ModuleScreen with the stored navController, the caller's composer
 * and the result of v2_2.a(65).
 */
package app.settings2;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

public final class ModuleDetailContent implements ComposeFunction2 {
    public final androidx.navigation.e_2 navController;
    
    public ModuleDetailContent(SettingsViewModel settingsViewModel, androidx.navigation.e_2 e_2Var, int i) {
        // navController is the only constructor argument kept.
        this.navController = e_2Var;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        ((Integer) obj2).intValue();
        // The argument is fixed at 65, whatever invoke or the constructor receive.
        int updateChangedFlags = v2_2.a(65);
        ModuleScreenKt.ModuleScreen(this.navController, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
