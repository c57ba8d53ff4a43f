/*
 * Lets Compose recompose businessLocationField on its own: each invoke calls it again with the
 * captured UI state, view model and given composer.
 */
package app.calleto

import androidx.compose.runtime.Composer
import androidx.compose.runtime.v2_2

internal class CalleToContentLambdaR(
    changed: Int,
    private val uiState: CalleToUiState,
    private val viewModel: CalleToViewModel,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        // Restarts the section with its fixed changed flags.
        businessLocationField(v2_2.a(73), composer, uiState, viewModel)
    }
}
