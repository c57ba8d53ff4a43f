package app.accounterror;

import androidx.compose.runtime.k_2;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction2;

import app.invoice.ui2.ScreenComponents;

import app.transaction.ClickAction;

import app.ui.res.StringResourcesKt;

import com.zoho.invoicegenerator.R;

/**
 * Draws a banner titled with the app_name string; a click runs ClickAction(2, navController).
 */
public final class AppNameTitle implements ComposeFunction2 {
    public final androidx.navigation.e_2 navController;
    
    public AppNameTitle(androidx.navigation.e_2 e_2Var) {
        this.navController = e_2Var;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 k_2Var = (k_2) obj;
        // 0xb keeps bits 0, 1 and 3, so flags 2 or 6 combined with t() true skip the banner and
        // call x() instead.
        if ((((Number) obj2).intValue() & 0xb) != 2 || !k_2Var.t()) {
            ScreenComponents.Banner(StringResourcesKt.stringResource(R.string.app_name, k_2Var), true, false, 0, null, null,  new ClickAction(2, this.navController), k_2Var, 48, 60);
        } else {
            k_2Var.x();
        }
        return UnitObject.INSTANCE;
    }
}
