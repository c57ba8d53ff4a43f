/*
 * Zero-argument callback that records a delete_item analytics event under item_creation_i_lite. It
 * then calls sendApiRequest on the tax settings view model with 3, true and a new DeleteItem for
 * that same view model, and returns the unit object.
 */
package app.item.create;

import app.core.lang.UnitObject;
import app.settings.ui.AppticsHelper;
import functions.ComposeFunction0;

public final class DeleteItemAction implements ComposeFunction0 {
    public DeleteItemAction(TaxSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logAnalyticsEvent("delete_item", "item_creation_i_lite", null);
        TaxSettingsViewModel viewModel = this.viewModel;
        viewModel.sendApiRequest(3, true, new DeleteItem(viewModel, null));
        return UnitObject.INSTANCE;
    }

    public final TaxSettingsViewModel viewModel;
}
