/*
 * Passes each checked-state change from a compound button into the settings activity's view model:
 * the value goes into the usage-enabled holder, and then the tracking state is re-applied.
 */
package com.zoho.apptics.ui;

import android.widget.CompoundButton;

public final class CrashToggleListener implements CompoundButton.OnCheckedChangeListener {
    public CrashToggleListener(AppticsAnalyticsSettingsActivity activity) {
        this.activity = activity;
    }

    public final AppticsAnalyticsSettingsActivity activity;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int index = AppticsAnalyticsSettingsActivity.defaultIndex;
        SettingViewModel viewModel = this.activity.getViewModel();
        viewModel.getUsageEnabled().setValue(checked);
        // This runs after setValue, so the re-applied state already holds the new value.
        viewModel.applyTrackingState();
    }
}
