/*
 * Lets Compose recompose gstinField on its own by calling it again with every captured argument
 * and the given composer. The stored changed flags are passed with their lowest bit forced on,
 * while the defaults mask is passed as is.
 */
package app.calleto

import androidx.compose.runtime.Composer
import androidx.compose.runtime.v2_2
import androidx.compose.ui.Modifier

internal class CalleToScreenUpdater(
    private val viewModel: CalleToViewModel,
    private val uiState: CalleToUiState,
    private val index: Int,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int,
    ) {
        gstinField(
            viewModel,
            uiState,
            index,
            modifier,
            enabled,
            composer,
            v2_2.a(changed or 1),
            defaults,
        )
    }
}
