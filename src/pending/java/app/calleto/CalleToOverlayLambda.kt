/*
 * Composable lambda that renders setupScreen with the captured state and view model. It ignores
 * its Int argument and always passes the fixed flag value 73 through updateChangedFlags.
 */
package app.calleto

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CalleToOverlayLambda(
    val uiState: CalleToUiState,
    val viewModel: CalleToViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        setupScreen(updateChangedFlags(73), p1, uiState, viewModel)
    }
}
