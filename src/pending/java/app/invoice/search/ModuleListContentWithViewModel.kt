/*
 * Calls SearchContent again with the captured module, navigation controller, drop-down state,
 * search text, back callback, enabled flag and settings view model.
 */
package app.invoice.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.settings2.SettingsViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class ModuleListContentWithViewModel(
    private val module: String,
    private val navController: NavController,
    private val isDropDownOpen: MutableState<Boolean>,
    private val searchText: MutableStateFlow<String>,
    private val onBack: () -> Unit,
    private val isEnabled: Boolean,
    private val viewModel: SettingsViewModel,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the change flags captured at creation, with bit 1 ORed in, through
        // updateChangedFlags rather than the flags given to invoke.
        SearchContent(
            module,
            navController,
            isDropDownOpen,
            searchText,
            onBack,
            isEnabled,
            viewModel,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
