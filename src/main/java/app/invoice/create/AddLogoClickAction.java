/*
 * Handles a click on the add-logo prompt. It logs an analytics event, navigates to the change-logo
 * screen, sets the preference so the prompt is not offered again, and hides the dialog by writing
 * false into the dialog state it shares with its creator.
 */
package app.invoice.create;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import kotlin.jvm.functions.Function0;
import app.core.lang.UnitObject;
import app.navigation.Screen;
import app.settings.ui.AppticsHelper;

public final class AddLogoClickAction implements Function0<Object> {
    public final MutableState<Boolean> $dialogState$delegate;
    public final NavController $navController;
    public final InvoiceCreationViewModel $viewModel;

    public AddLogoClickAction(NavController navController, InvoiceCreationViewModel invoiceViewModel, MutableState mutableState) {
        this.$navController = navController;
        this.$viewModel = invoiceViewModel;
        this.$dialogState$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logAnalyticsEvent("add_logo_click", "invoice_creation_i_lite", null);
        String route = Screen.ChangeLogoScreen.instance.route;
        this.$navController.navigate(route, (NavOptions) null);
        // Writes false to the repository's can-show flag before the dialog is hidden, so the flag
        // is already stored by the time the dialog closes.
        this.$viewModel.getPreferenceRepo().setCanShowAddLogo(false);
        Boolean hidden = Boolean.FALSE;
        // The MutableState object comes from the constructor, so writing false here also changes
        // the dialog state seen by whoever passed it in.
        this.$dialogState$delegate.setValue(hidden);
        return UnitObject.INSTANCE;
    }
}
