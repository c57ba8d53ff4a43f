/*
 * Draws one of two composables, chosen by mode. Mode 0 draws CreateOrEditInvoice with target as
 * the NavController and extra as the InvoiceViewModel. Any other mode draws Address2Field with
 * target as the BusinessDetailsViewModel and extra as the OrgDetailsUiState.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.business.Address2Field
import app.business.BusinessDetailsViewModel
import orgprofile.OrgDetailsUiState

class ComposableContentRenderer(
    index: Int,
    private val mode: Int,
    private val target: Any?,
    private val extra: Any?,
) : (Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        val composer = p1 as Composer
        val flags = updateChangedFlags(73)
        // target and extra must match the types the mode expects or the casts throw. Both branches
        // receive the same flags value.
        when (mode) {
            0 -> {
                val navController = target as NavController
                val viewModel = extra as InvoiceViewModel
                CreateOrEditInvoice(navController, viewModel, composer, flags)
            }
            else -> Address2Field(target as BusinessDetailsViewModel, extra as OrgDetailsUiState, composer, flags)
        }
        return Unit
    }
}
