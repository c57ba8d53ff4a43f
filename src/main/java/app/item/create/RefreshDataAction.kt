/*
 * Runs the view model's save as a coroutine in its viewModelScope, so the save is cancelled when
 * the view model is cleared.
 */
package app.item.create

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class RefreshDataAction(
    private val viewModel: TaxSettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.onSaveClick()
        }
    }
}
