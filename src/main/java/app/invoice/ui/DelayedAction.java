package app.invoice.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.settings2.SettingsViewModel;

public final class DelayedAction implements Function0<Unit> {

    public final int $branch;
    public final Object $isLargeFont$delegate;

    /**
     * Branch 0 expects a Function1 and invokes it with true. Any other branch expects a
     * SettingsViewModel and refreshes it. A mismatched pair throws ClassCastException.
     */
    public DelayedAction(int branch, Object obj) {
        this.$branch = branch;
        this.$isLargeFont$delegate = obj;
    }

    @Override
    public final Unit invoke() {

        int $branch = this.$branch;

        // The branch decides how the captured object is interpreted
        switch ($branch) {
            case 0:
                Object isLargeFont$delegate2 = this.$isLargeFont$delegate;
                ((Function1) isLargeFont$delegate2).invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                Object isLargeFont$delegate3 = this.$isLargeFont$delegate;
                ((SettingsViewModel) isLargeFont$delegate3).refreshSettings();
                return Unit.INSTANCE;
        }
    }
}
