/*
 * Renders BusinessDetailsFooter with the stored view model and UI state. Both the changedFlags
 * constructor argument and the incoming changed value go unused, since a fixed constant goes
 * through updateChangedFlags.
 */
package orgprofile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Footer composable wrapper
 */
class BusinessDetailsFooterWrapper(
    private val viewModel: BusinessDetailsViewModel,
    private val uiState: OrgDetailsUiState,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        BusinessDetailsFooter(
            viewModel = viewModel,
            uiState = uiState,
            composer = composer,
            changed = updateChangedFlags(0b1001001)
        )
    }
}
