/*
 * Composable content lambda that shows a Banner titled with the app_name string, wired to a
 * ClickAction built from 2 and the stored NavController. The banner is skipped only in the case
 * the existing flag comment describes.
 */
package app.accounterror;

import androidx.compose.runtime.Composer;

import app.core.lang.UnitObject;

import kotlin.jvm.functions.Function2;

import app.invoice.ui2.ScreenComponents;

import app.transaction.ClickAction;

import androidx.compose.ui.res.StringResources_androidKt;

import com.zoho.invoicegenerator.R;

public final class AppNameTitle implements Function2 {
    public final androidx.navigation.NavController navController;
    
    public AppNameTitle(androidx.navigation.NavController e_2Var) {
        this.navController = e_2Var;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer k_2Var = (Composer) obj;
        // 0xb keeps bits 0, 1 and 3, so flags 2 or 6 combined with getSkipping() true skip the banner and
        // call skipToGroupEnd() instead.
        if ((((Number) obj2).intValue() & 0xb) != 2 || !k_2Var.getSkipping()) {
            // The title is resolved through the same composer that Banner receives, so it follows
            // the composition's resources.
            ScreenComponents.Banner(StringResources_androidKt.stringResource(R.string.app_name, k_2Var, 0), true, false, 0, null, null,  new ClickAction(2, this.navController), k_2Var, 48, 60);
        } else {
            k_2Var.skipToGroupEnd();
        }
        // Both branches return the shared unit instance, so callers get no value back from
        // rendering.
        return UnitObject.INSTANCE;
    }
}
