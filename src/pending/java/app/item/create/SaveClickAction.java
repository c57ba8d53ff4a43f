/*
 * Zero-argument save handler that records create_item analytics when the view model has no item id
 * and edit_item when it has one. It then passes a new OnSaveClickContinuation to Launcher.launch,
 * together with b1_2.a of the same view model, and returns the unit object.
 */
package app.item.create;

import app.core.lang.UnitObject;
import app.settings.ui.AppticsHelper;
import coroutines.Launcher;
import functions.ComposeFunction0;

public final class SaveClickAction implements ComposeFunction0 {
    public SaveClickAction(TaxSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        TaxSettingsViewModel viewModel = this.viewModel;
        // Only a null itemId counts as a new item; any non-null id, even an empty one, logs
        // edit_item.
        if (viewModel.itemId == null) {
            AppticsHelper.logAnalyticsEvent("create_item", "item_creation_i_lite", null);
        } else {
            AppticsHelper.logAnalyticsEvent("edit_item", "item_creation_i_lite", null);
        }
        Launcher.launch(androidx.lifecycle.b1_2.a(viewModel), null, null, new OnSaveClickContinuation(viewModel, null), 3);
        return UnitObject.INSTANCE;
    }

    public final TaxSettingsViewModel viewModel;
}
