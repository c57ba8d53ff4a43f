/*
 * Re-invokes AutoCompleteContent with the module, selected item, navigation controller and view
 * model it captured. It passes on the composer and the flags that updateChangedFlags produces from
 * a fixed constant.
 */
package app.autocomplete

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import id.AutoCompleteObj

internal class AutoCompleteContentRestart(
    private val module: String,
    private val selectedItem: AutoCompleteObj,
    private val navController: NavController,
    private val viewModel: AutoCompleteViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AutoCompleteContent(module, selectedItem, navController, viewModel, composer, updateChangedFlags(4673))
    }
}
