package app.accounterror;

import app.core.lang.UnitObject;

import app.functions.ComposeFunction0;

import app.settings2.SettingsViewModel;

/**
 * Callback that asks the held view model to refresh its settings every time it runs.
 */
public final class RefreshAction implements ComposeFunction0 {
    public final SettingsViewModel viewModel;

    public RefreshAction(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.refreshSettings();
        return UnitObject.INSTANCE;
    }
}
