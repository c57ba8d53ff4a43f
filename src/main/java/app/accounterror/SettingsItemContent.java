/*
 * Composable lambda that redraws AccountVerificationDialog with the label, badge, NavController
 * and enabled flag captured at construction. The stored $$changed and $$default values are
 * forwarded on each call, so a later recomposition repeats the call with the same inputs.
 */
package app.accounterror;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.lang.UnitObject;

import kotlin.jvm.functions.Function2;

public final class SettingsItemContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String label;
    /**
     * Boxed, so null can be stored; it goes to the dialog unchanged.
     */
    public final Integer badge;
    public final androidx.navigation.NavController navController;
    public final boolean isEnabled;
    
    public SettingsItemContent(String str, Integer num, androidx.navigation.NavController e_2Var, boolean z, int i, int i2) {
        this.label = str;
        this.badge = num;
        this.navController = e_2Var;
        this.isEnabled = z;
        this.$$changed = i;
        this.$$default = i2;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer k_2Var = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is always set before updateChangedFlags; for example 4 becomes 5. $$default is passed
        // on as it is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        // The composer given to invoke is passed through, so the dialog renders in the caller's
        // composition.
        ErrorScreensKt.AccountVerificationDialog(this.label, this.badge, this.navController, this.isEnabled, k_2Var, updateChangedFlags, i);
        return UnitObject.INSTANCE;
    }
}
