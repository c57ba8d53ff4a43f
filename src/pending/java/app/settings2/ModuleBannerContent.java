/*
 * Composable lambda that shows a NameCard with the orgName and emailId of the SettingsUiState in
 * stateHolder. When the flags masked with 0xb equal 2 and t() is true, it calls x() instead.
 */
package app.settings2;

import android.net.Uri;

import androidx.compose.runtime.k_2;
import androidx.compose.runtime.r4_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

import app.invoice.ui2.InvoiceCardsKt;

import java.util.ArrayList;

public final class ModuleBannerContent implements ComposeFunction2 {
    public final r4_2<SettingsUiState> stateHolder;
    
    public ModuleBannerContent(r4_2<SettingsUiState> r4_2Var) {
        this.stateHolder = r4_2Var;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        if ((((Number) obj2).intValue() & 0xb) != 2 || !k_2Var.t()) {
            ArrayList<Uri> names = SettingsScreens.selectedImageUris;
            // getValue is called separately for each field, so both values are read at render time
            // rather than when the lambda is built.
            InvoiceCardsKt.NameCard(((SettingsUiState)this.stateHolder.getValue()).orgName, ( (SettingsUiState) this.stateHolder.getValue()).emailId, k_2Var, 0);
        } else {
            k_2Var.x();
        }
        return UnitObject.INSTANCE;
    }
}
