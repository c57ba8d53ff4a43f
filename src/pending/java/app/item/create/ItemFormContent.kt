/*
 * Each time Compose invokes it, draws PriceField with the captured view model and state, using the
 * composer it receives and fixed changed flags.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ItemFormContent(
    private val taxSettingsViewModel: TaxSettingsViewModel,
    private val uiState: AddEditItemUiState,
    changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        PriceField(taxSettingsViewModel, uiState, composer = p1, changed = updateChangedFlags(73))
    }
}
