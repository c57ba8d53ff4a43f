/*
 * Stores a view model and UI state so that BusinessDetailsContent can be run again with them.
 */
package orgprofile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes the content with the captured arguments.
private class ProfileScreenContent(
    private val viewModel: BusinessDetailsViewModel,
    private val uiState: BusinessDetailsUiState,
    changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Only the composer comes from the caller; the view model and UI state are the values fixed at
     * construction.
     */
    override fun invoke(p1: Composer, p2: Int) {
        BusinessDetailsContent(
            viewModel,
            uiState,
            p1,
            updateChangedFlags(73)
        )
    }
}
