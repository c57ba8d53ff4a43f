/*
 * No-argument callback that, on each invoke, sends a new ViewAddress change to the captured
 * CalleToViewModel's handleFormAction and then returns ch.c0_2.a.
 */
package app.calleto;

import app.settings.profile.OrgProfileChange;
import ph.a_2;

public final class AddAddressAction implements a_2 {
    public final CalleToViewModel viewModel;

    public AddAddressAction(CalleToViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // ph.a_2
    public final Object invoke() {
        OrgProfileChange.ViewAddress viewAddress = new OrgProfileChange.ViewAddress();
        this.viewModel.handleFormAction(viewAddress);
        return ch.c0_2.a;
    }
}
