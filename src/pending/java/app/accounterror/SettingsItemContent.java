package app.accounterror;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.v2_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

/**
 * Callback that calls AccountVerificationDialog again with the label, badge, controller and flag
 * captured at construction.
 */
public final class SettingsItemContent implements ComposeFunction2 {
    public final int $$changed;
    public final int $$default;
    public final String label;
    public final Integer badge;
    public final androidx.navigation.e_2 navController;
    public final boolean isEnabled;
    
    public SettingsItemContent(String str, Integer num, androidx.navigation.e_2 e_2Var, boolean z, int i, int i2) {
        this.label = str;
        this.badge = num;
        this.navController = e_2Var;
        this.isEnabled = z;
        this.$$changed = i;
        this.$$default = i2;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is always set before v2_2.a; for example 4 becomes 5. $$default is passed
        // on as it is.
        int updateChangedFlags = v2_2.a(this.$$changed | 1);
        int i = this.$$default;
        ErrorScreensKt.AccountVerificationDialog(this.label, this.badge, this.navController, this.isEnabled, k_2Var, updateChangedFlags, i);
        return UnitObject.INSTANCE;
    }
}
