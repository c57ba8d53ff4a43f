/*
 * Callback that asks the held SettingsViewModel to refresh its settings each time it is invoked,
 * then returns Unit.
 */
package app.accounterror;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.settings2.SettingsViewModel;

public final class RefreshAction implements Function0<Unit> {
    /**
     * Set once by the constructor and used on every invoke.
     */
    public final SettingsViewModel viewModel;

    public RefreshAction(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Unit invoke() {
        this.viewModel.refreshSettings();
        return Unit.INSTANCE;
    }
}
