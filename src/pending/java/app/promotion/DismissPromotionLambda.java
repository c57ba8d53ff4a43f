/*
 * Handles closing the invoice app promotion bottom sheet: logs an analytics click event, then runs
 * the wrapped onDismiss callback and returns UnitObject.INSTANCE.
 */
package app.promotion;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;
import app.settings.ui.AppticsHelper;

public final class DismissPromotionLambda implements ComposeFunction0 {
    public final ComposeFunction0 onDismiss;

    public DismissPromotionLambda(ComposeFunction0 composeFunction0) {
        this.onDismiss = composeFunction0;
    }

    @Override
    public final Object invoke() {
        // logAnalyticsEvent is called before onDismiss, so the click is logged ahead of whatever
        // the callback does.
        AppticsHelper.logAnalyticsEvent("close_invoice_app_promotion_click", "invoice_app_promotion_bottom_sheet", null);
        this.onDismiss.invoke();
        return UnitObject.INSTANCE;
    }
}
