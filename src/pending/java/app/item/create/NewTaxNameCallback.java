/*
 * One-argument callback for the tax settings view model. Given a non-null tax name, it sends a
 * TaxChanged event carrying that name and false. It then calls c with the update_newly_added_tax
 * key on the stored handle.
 */
package app.item.create;

import app.core.lang.UnitObject;
import functions.ComposeFunction1;
import item.change.ItemChange;

public final class NewTaxNameCallback implements ComposeFunction1 {
    public NewTaxNameCallback(TaxSettingsViewModel viewModel, androidx.lifecycle.p0_2 savedStateHandle) {
        this.viewModel = viewModel;
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public final Object invoke(Object taxName) {
        // A null name skips both the event and the handle call. A non-null value that is not a
        // String fails the cast.
        if (taxName != null) {
            ItemChange.TaxChanged taxChanged = new ItemChange.TaxChanged((String) taxName, false);
            viewModel.handleEvent(taxChanged);
            savedStateHandle.c("update_newly_added_tax");
        }

        return UnitObject.INSTANCE;
    }

    public final TaxSettingsViewModel viewModel;
    public final androidx.lifecycle.p0_2 savedStateHandle;
}
