/*
 * Zero-argument callback whose integer branch, fixed at construction, decides what the single
 * captured object is cast to and how it is run.
 */
package app.invoice.ui;

import app.core.functions.Function0;
import app.core.lang.UnitObject;
import app.settings.ui.AnalyticsHelper;

public final class ActionRunner implements Function0 {

    public final int $branch;
    public final Object $isLargeFont$delegate;

    public ActionRunner(int branch, Object obj) {
        this.$branch = branch;
        this.$isLargeFont$delegate = obj;
    }

    @Override
    public final Object invoke() {

        int $branch = this.$branch;

        // The branch decides how the captured object is interpreted
        switch ($branch) {
            // Branch 0 calls the captured LoginError with false.
            case 0:
                Object isLargeFont$delegate2 = this.$isLargeFont$delegate;
                ((LoginError) isLargeFont$delegate2).invoke(Boolean.FALSE);
                return UnitObject.INSTANCE;
            // Branch 1 logs the promotion-page close event under "Promotions" before calling s()
            // on the captured object.
            case 1:
                androidx.navigation.e_2 navController = (androidx.navigation.e_2) this.$isLargeFont$delegate;
                AnalyticsHelper.logAnalyticsEvent("inventory_promotion_page_close_clicked", "Promotions", null);
                navController.s();
                return UnitObject.INSTANCE;
            // Any other branch, for example 2, runs the object as a Function0; a branch paired
            // with the wrong object type throws ClassCastException.
            default:
                ((Function0) this.$isLargeFont$delegate).invoke();
                return UnitObject.INSTANCE;
        }
    }
}
