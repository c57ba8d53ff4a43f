/*
 * One restart callback shared by two screens. The kind given to the constructor decides whether it
 * redraws the settings button or the signup screen, using the captured navigation controller.
 */
package app.invoice.create;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.signup2.SignupScreenKt;

public final class DualContentLambda implements ComposeFunction2 {
    public final int kind;
    public final NavController navController;

    public DualContentLambda(NavController navController, int i, int i2) {
        this.kind = i2;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int currentKind = this.kind;
        Composer composer = (Composer) obj;
        // Kind 0 draws SettingsButton. Any other value, for example 1 or -5, falls to the default
        // branch and draws SignupScreen.
        switch (currentKind) {
            case 0: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                InvoiceCreationScreenKt.SettingsButton(this.navController, composer, changedFlags);
                return UnitObject.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(9);
                SignupScreenKt.SignupScreen(this.navController, composer, changedFlags);
                return UnitObject.INSTANCE;
            }
        }
    }
}
