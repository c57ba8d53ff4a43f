/*
 * Slot body that shows SignUpBottomSheet for the stored navigation object, with flags from
 * v2_2.a(9). Most restart bodies here pass 1 instead. The second invoke argument is ignored.
 */
package app.promotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavArgsSlotContent implements Function2 {
    public final androidx.navigation.e_2 navController;

    public NavArgsSlotContent(androidx.navigation.e_2 navController, int i) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        int flags = androidx.compose.runtime.v2_2.a(9);
        SignupBottomSheetKt.SignUpBottomSheet(this.navController, composer, flags);
        return Unit.INSTANCE;
    }
}
