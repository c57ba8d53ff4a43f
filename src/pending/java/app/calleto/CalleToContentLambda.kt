/*
 * Composable lambda that draws the currency field from the captured view model, state and
 * modifier. It ignores its Int argument and passes the captured changed flags, with the lowest bit
 * set, through updateChangedFlags.
 */
package app.calleto

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class CalleToContentLambda(
    val viewModel: CalleToViewModel, val uiState: CalleToUiState, val modifier: Modifier,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        currencyField(viewModel,uiState,modifier,p1,updateChangedFlags(changed or 1))
    }
}
