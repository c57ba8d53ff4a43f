/*
 * Composable lambda that renders ExemptionReasonField with the captured view model, state and
 * modifier, using the composer as scope.
 */
package app.invoice.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class CreateScreenLambda(
    private val viewModel: InvoiceViewModel,
    private val uiState: TaxDetailsUiState,
    private val modifier: Modifier,
    private val flags: Int
) : (Composer, Int) -> Unit {

    /**
     * Bit 1 is set on the captured flags before they go through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ExemptionReasonField(
            viewModel = viewModel,
            uiState = uiState,
            modifier = modifier,
            scope = composer,
            flags = updateChangedFlags(flags or 1)
        )
    }
}
