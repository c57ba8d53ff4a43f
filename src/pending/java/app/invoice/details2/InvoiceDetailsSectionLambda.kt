/*
 * Adapts a composable to a two-argument function. Kind 0 renders PdfPreviewSection from an invoice
 * details state and view model. Any other kind renders BusinessDetailsScreen from a business
 * details view model and its state. The first argument is the Composer, the second is ignored, and
 * the stored values are cast without checks.
 */
package app.invoice.details2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.updateChangedFlags
import core.compose.ComposeFunction2
import orgprofile.BusinessDetailsViewModel
import orgprofile.BusinessDetailsUiState
import orgprofile.BusinessDetailsScreen

internal class InvoiceDetailsSectionLambda(
    private val kind: Int, // 0 = PdfPreviewSection, otherwise BusinessDetailsScreen
    private val receiver: Any,
    private val extra: Any,
) : ComposeFunction2 {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> PdfPreviewSection(
                receiver as InvoiceDetailsUiState,
                extra as InvoiceDetailsViewModel,
                p1 as Composer,
                updateChangedFlags(583)
            )
            else -> BusinessDetailsScreen(
                receiver as BusinessDetailsViewModel,
                extra as BusinessDetailsUiState,
                p1 as Composer,
                updateChangedFlags(73)
            )
        }
        return Unit
    }
}
