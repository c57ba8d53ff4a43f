/*
 * Slot body that passes the stored title and navigation object to t5.e0_2.a with 64 as the last
 * argument. The skip check applies first: an argument of 6 gives 6 & 11 = 2, so when composer.t()
 * is true only composer.x() runs.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleBarContent implements Function2 {
    public final String title;
    public final androidx.navigation.e_2 navController;

    public TitleBarContent(androidx.navigation.e_2 navController, String str) {
        this.title = str;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.t()) {
                composer.x();
                return Unit.INSTANCE;
            }
        }
        t5.e0_2.a(this.title, this.navController, composer, 64);
        return Unit.INSTANCE;
    }
}
