/*
 * Renders BusinessDetailsStateContent with the stored view model and UI state, passing a fixed
 * changed constant, so the constructor flags and incoming changed are unused.
 */
package orgprofile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BusinessDetailsStateWrapper(
    private val viewModel: BusinessDetailsViewModel,
    private val uiState: OrgDetailsUiState,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        BusinessDetailsStateContent(
            viewModel = viewModel,
            uiState = uiState,
            composer = composer,
            changed = updateChangedFlags(0b1001001)
        )
    }
}
