package app.promotion;

import app.settings.ui.AppticsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignUpCloseAction implements Function0 {
    public final androidx.navigation.e_2 navController;

    public SignUpCloseAction(androidx.navigation.e_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logAnalyticsEvent("sign_up_bottom_sheet_close_click", "sign_up_bottom_sheet", null);
        androidx.navigation.e_2 controller = this.navController;
        // The close event is logged even when navController is null; only s() is skipped.
        if (controller != null) {
            controller.s();
        }
        return Unit.INSTANCE;
    }
}
