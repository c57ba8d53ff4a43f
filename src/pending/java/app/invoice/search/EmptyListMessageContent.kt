/*
 * Picks the empty-list message for the current module and, for invoices, for the stored paid or
 * unpaid filter. Then it draws EmptyOrNoResultState with that message.
 */
package app.invoice.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.settings2.SettingsViewModel
import com.zoho.invoicegenerator.R

internal class EmptyListMessageContent(
    private val module: String,
    private val viewModel: SettingsViewModel,
    private val filterStatus: MutableState<String>,
    private val navController: NavController
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Redraws unless the masked change flags equal 2 and the composer allows skipping; in that
        // case the group is skipped instead.
        if ((changed and 11) != 2 || !composer.skipping) {
            val selectedFilter = viewModel.preferences.selectedFilter
            // Example: module invoice with stored filter PAID gives the paid-invoice message; any
            // unlisted module gets the generic message.
            val titleResId = when (module) {
                "items" -> R.string.empty_item_list_error
                "item_auto_complete" -> R.string.empty_item_list_error
                "customer_auto_complete" -> R.string.empty_customer_list_error
                "contacts" -> R.string.empty_customer_list_error
                "invoice" -> when (selectedFilter) {
                    "PAID" -> R.string.empty_paid_invoice_list_error
                    "UNPAID" -> R.string.empty_unpaid_invoice_list_error
                    else -> R.string.empty_invoice_list_error
                }
                else -> R.string.empty_list_error
            }
            EmptyOrNoResultState(
                filterStatus.value,
                module,
                titleResId,
                ForwardingNavigation(navController, module),
                composer,
                0
            )
            return
        }
        composer.skipToGroupEnd()
    }
}
