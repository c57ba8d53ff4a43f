package app.settings2;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

/**
 * Composable lambda that calls ContactUsScreen with the stored SettingsViewModel, the caller's
 * composer and the result of v2_2.a(9).
 */
public final class SettingsListContent implements ComposeFunction2 {
    public final SettingsViewModel viewModel;
    
    public SettingsListContent(SettingsViewModel settingsViewModel, int i) {
        // The view model is kept; the int argument is not stored.
        this.viewModel = settingsViewModel;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        ((Integer) obj2).intValue();
        // The input is fixed at 9 on every call.
        int updateChangedFlags = v2_2.a(9);
        SettingsScreens.ContactUsScreen(this.viewModel, k_2Var, updateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
