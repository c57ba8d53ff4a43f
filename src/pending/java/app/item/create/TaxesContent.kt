/*
 * Each time Compose invokes it, draws TaxDropdown with the captured view model, state and tax
 * list, passing on the composer it receives.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class TaxesContent(
    private val viewModel: EditItemViewModel, private val uiState: AddEditItemUiState,
    private val taxes: List<Tax>,
    changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        TaxDropdown(viewModel, uiState, taxes, composer = p1, changed = updateChangedFlags(585))
    }
}
