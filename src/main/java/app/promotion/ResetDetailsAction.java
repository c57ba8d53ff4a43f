/*
 * Resets the client details held by a TransactionViewModel and records a reset_details analytics
 * event. The replacement is built before replaceClientDetails is called, so the org edition read
 * from the current details carries over into the reset state.
 */
package app.promotion;

import app.company.details.CompanyDetailsScreenData;
import app.settings.ui.AppticsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.transaction.TransactionViewModel;

public final class ResetDetailsAction implements Function0<Unit> {
    public final TransactionViewModel viewModel;

    public ResetDetailsAction(TransactionViewModel transactionViewModel) {
        this.viewModel = transactionViewModel;
    }

    @Override
    public final Unit invoke() {
        TransactionViewModel transactionViewModel = this.viewModel;
        // Keeps only one field of the current details; the rest fall back to defaults.
        CompanyDetailsScreenData details = new CompanyDetailsScreenData(null, null, transactionViewModel.getClientDetails().getOrgEdition(),
                null, null, null, null, null, null, null, null, null);
        transactionViewModel.replaceClientDetails(details);
        // Logging comes after the replacement, so if replaceClientDetails throws, no reset_details
        // event is recorded.
        AppticsHelper.logAnalyticsEvent("reset_details", "client_details", null);
        return Unit.INSTANCE;
    }
}
