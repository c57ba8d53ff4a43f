/*
 * Restart lambda for the list screen: it calls InvoiceListScreen again with the view model, header
 * state and navController it captured at creation.
 */
package app.invoice.list

import androidx.compose.runtime.Composer
import androidx.compose.runtime.v2_2
import androidx.compose.runtime.y1_2
import androidx.navigation.e_2

// Restarts InvoiceListScreen when its scope is recomposed
class InvoiceListScreenFunction(private val invoiceListViewModel: InvoiceListViewModel,
                                val state: y1_2<DashboardUiState>,
                                val navController: e_2,
                                changed: Int) : (Composer, Int) -> Unit {
    /**
     * InvoiceListScreen receives the mask from v2_2.a(569), not the changed value given to invoke.
     */
    override fun invoke(composer: Composer, changed: Int) {
        InvoiceListScreen(
            invoiceListViewModel,
            state,
            navController,
            composer,
            v2_2.a(569)
        )
    }
}
