/*
 * Each time Compose invokes it, draws TaxSection with the navigation controller, view model and
 * state captured at construction, using the composer it receives. The changed flags it passes come
 * from updateChangedFlags with a fixed value.
 */
package app.item.create

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController

internal class ItemDetailsContent(
    private val navController: NavController, private val viewModel: TaxSettingsViewModel,
    private val uiState: AddEditItemUiState,
    changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        TaxSection(navController, viewModel, uiState, composer = p1, changed = updateChangedFlags(585))
    }
}
