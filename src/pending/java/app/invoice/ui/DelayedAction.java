package app.invoice.ui;

import app.core.functions.Function0;
import app.core.lang.UnitObject;
import app.settings2.SettingsViewModel;

public final class DelayedAction implements Function0 {

    public final int $branch;
    public final Object $isLargeFont$delegate;

    /**
     * Branch 0 expects a LoginError and invokes it with true. Any other branch expects a
     * SettingsViewModel and refreshes it. A mismatched pair throws ClassCastException.
     */
    public DelayedAction(int branch, Object obj) {
        this.$branch = branch;
        this.$isLargeFont$delegate = obj;
    }

    @Override
    public final Object invoke() {

        int $branch = this.$branch;

        // The branch decides how the captured object is interpreted
        switch ($branch) {
            case 0:
                Object isLargeFont$delegate2 = this.$isLargeFont$delegate;
                ((LoginError) isLargeFont$delegate2).invoke(Boolean.TRUE);
                return UnitObject.INSTANCE;
            default:
                Object isLargeFont$delegate3 = this.$isLargeFont$delegate;
                ((SettingsViewModel) isLargeFont$delegate3).refreshSettings();
                return UnitObject.INSTANCE;
        }
    }
}
