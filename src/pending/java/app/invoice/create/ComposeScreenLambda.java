/*
 * Composable body for one invoice line item. It builds a modifier with tap gestures, combining a
 * long-press action and a click action that both know the row index, and renders LineItemRow with
 * that modifier and the state's edit flag. The captured context, navigation controller, view
 * model, item, index and scope are passed through to those actions unchanged.
 */
package app.invoice.create;

import android.content.Context;

import androidx.compose.foundation.PointerInputKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import app.core.function.ComposeFunction2;
import app.core.lang.UnitObject;
import app.coroutines.CoroutineScope;
import app.model.item.ItemDetails;

public final class ComposeScreenLambda implements ComposeFunction2 {
    public final Context context;
    public final int index;
    public final ItemDetails kind;
    public final NavController navController;
    public final CoroutineScope scope;
    public final AddEditInvoiceUiState state;
    public final InvoiceViewModel viewModel;

    public ComposeScreenLambda(int i, Context context2, NavController navController2, AddEditInvoiceUiState addEditInvoiceUiState, InvoiceViewModel invoiceViewModel, ItemDetails itemDetails, CoroutineScope coroutineScope) {
        this.state = addEditInvoiceUiState;
        this.kind = itemDetails;
        this.index = i;
        this.viewModel = invoiceViewModel;
        this.context = context2;
        this.navController = navController2;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AddEditInvoiceUiState uiState = this.state;
            // Editability is read from the state captured at construction, so each row uses the
            // flag of the state it was built with.
            boolean editable = uiState.isItemEditable;
            // The long-press action receives only the context, view model and index. The click
            // action also gets the navigation controller, the full state, the item and the
            // coroutine scope.
            Modifier modifier = PointerInputKt.tapGestures(
                    new LineItemLongPressAction(this.context, this.viewModel, this.index),
                    new LineItemClickAction(this.index, this.context, this.navController, uiState, this.viewModel, this.kind, this.scope));
            LineItemsAndCalculationViewKt.LineItemRow(this.kind, this.index, this.viewModel, modifier, editable, composer, 520);
        }
        return UnitObject.INSTANCE;
    }
}
