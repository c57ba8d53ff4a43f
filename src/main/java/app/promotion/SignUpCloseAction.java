/*
 * Close handler for the sign-up bottom sheet. It logs a close click event, then pops the
 * navigation back stack when a NavController was supplied.
 */
package app.promotion;

import app.settings.ui.AppticsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignUpCloseAction implements Function0<Unit> {
    public final androidx.navigation.NavController navController;

    public SignUpCloseAction(androidx.navigation.NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        // Logged first, so the click is recorded even when popBackStack returns false because
        // nothing was left to pop.
        AppticsHelper.logAnalyticsEvent("sign_up_bottom_sheet_close_click", "sign_up_bottom_sheet", null);
        androidx.navigation.NavController controller = this.navController;
        // The close event is logged even when navController is null; only popBackStack() is skipped.
        if (controller != null) {
            controller.popBackStack();
        }
        return Unit.INSTANCE;
    }
}
