package app.calleto

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One action type serves two cases picked by kind. The payload must match the kind, or the cast
 * fails.
 */
internal class DispatchNavigationAction(
    private val kind: Int,
    private val payload: Any,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 clears local data through the view model; any other kind goes to the nav controller.
        when (kind) {
            0 -> {
                val viewModel = payload as CalleToViewModel
                viewModel.stateFlow.update {
                    // Loading is set before the clear is launched, so the UI shows busy while it
                    // runs.
                    it.copy(apiState = it.apiState.copy(isLoading = true))
                }
                viewModel.viewModelScope.launch { viewModel.clearLocalData() }
            }
            else -> {
                (payload as androidx.navigation.NavHostController).popBackStack()
            }
        }
    }
}
