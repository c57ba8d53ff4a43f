/*
 * Composable content that renders OrganisationRoute with the captured navigation controller.
 */
package app.calleto;

import androidx.compose.runtime.v2_2;
import ph.p_2;

public final class NavigationContent implements p_2 {
    public final androidx.navigation.e_2 $navController;

    /**
     * Only the controller is kept; the view model and the int are not stored.
     */
    public NavigationContent(CalleToViewModel calleToViewModel, androidx.navigation.e_2 navController, int i) {
        this.$navController = navController;
    }

    @Override // ph.p_2
    public final Object k(Object composerObj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changed).getClass();
        // changed is only cast and null-checked and never used to skip, so the route is composed
        // on every call.
        OrganisationFormKt.OrganisationRoute(this.$navController, composer, v2_2.a(65));
        return ch.c0_2.a;
    }
}
