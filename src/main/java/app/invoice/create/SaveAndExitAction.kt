/*
 * Leaves the invoice form after a save. It hides the soft keyboard and turns off the
 * scroll-to-add-item request. In edit mode it flags the previous screen for refresh and goes back.
 * Otherwise it sets the global refresh flag and opens the details screen for the saved invoice.
 * The form is reset on both paths.
 */
package app.invoice.create

import config.ConfigHolder
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import app.navigation.Screen
import app.settings.ui.NumberFormatUtil
import kotlinx.coroutines.flow.update

class SaveAndExitAction(
    private val context: Context,
    private val viewModel: InvoiceViewModel,
    private val uiState: AddEditInvoiceUiState,
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {

        context.findActivity?.let { activity ->
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            // When nothing has focus, a new View is used in place of the focused view.
            val view =
                activity.currentFocus ?: View(activity)

            imm.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }

        viewModel.uiState.update {
            it.copy(scrollToItemAdd = false)
        }

        if (uiState.isEdit) {
            // The flag is written into the previous entry's saved state before popping, so that
            // screen can read it when it returns.
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.set("should_refresh", true)

            viewModel.resetForm()
            navController.popBackStack()

        } else {
            ConfigHolder.shouldRefresh = true

            val baseRoute =
                Screen.InvoiceDetailsScreen.instance.route

            // E.g. entity id 42 with markInvoiceAsPaid false gives
            // invoice_id=42&is_from_creation=true; with null details or true it gives
            // is_from_creation=false.
            val queryParams =
                "invoice_id=${uiState.apiState.entityID}&" +
                        "is_from_creation=${
                            uiState.details?.markInvoiceAsPaid == false
                        }"

            val destination =
                if (NumberFormatUtil.isNotBlankString(queryParams)) {
                    "$baseRoute?$queryParams"
                } else {
                    baseRoute
                }

            navController.navigate(destination)
            viewModel.resetForm()
        }
    }
}
