package app.invoice.create;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import app.core.function.ComposeFunction0;
import app.core.lang.UnitObject;
import app.navigation.Screen;
import app.settings.ui.AppticsHelper;

public final class AddLogoClickAction implements ComposeFunction0 {
    public final MutableState<Boolean> $dialogState$delegate;
    public final NavController $navController;
    public final InvoiceViewModel $viewModel;

    public AddLogoClickAction(NavController navController, InvoiceViewModel invoiceViewModel, MutableState mutableState) {
        this.$navController = navController;
        this.$viewModel = invoiceViewModel;
        this.$dialogState$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        AppticsHelper.logEvent("add_logo_click", "invoice_creation_i_lite", null);
        String route = Screen.AddLogo.instance.route;
        this.$navController.navigate(route, (NavOptions) null);
        // Opening the logo screen also turns off the add-logo prompt preference and hides the
        // dialog. If navigate throws, neither of these steps runs.
        this.$viewModel.preferences.setShowAddLogoPrompt(false);
        Boolean hidden = Boolean.FALSE;
        this.$dialogState$delegate.setValue(hidden);
        return UnitObject.INSTANCE;
    }
}
