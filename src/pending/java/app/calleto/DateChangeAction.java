/*
 * One-argument callback that wraps the formatted date string it receives in a TaxRegDateChanged
 * change and passes it to CalleToViewModel.handleFormAction.
 */
package app.calleto;

import app.settings.profile.OrgProfileChange;

public final class DateChangeAction implements ph.l_2 {
    public final CalleToViewModel viewModel;

    public DateChangeAction(CalleToViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // ph.l_2
    public final Object invoke(Object obj) {
        // An argument that is not a String throws ClassCastException here.
        String formattedDate = (String) obj;
        OrgProfileChange.TaxRegDateChanged taxRegDateChanged = new OrgProfileChange.TaxRegDateChanged(formattedDate);
        this.viewModel.handleFormAction(taxRegDateChanged);
        return ch.c0_2.a;
    }
}
