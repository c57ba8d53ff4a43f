/*
 * Composable content that renders DoneButton with the stored view model and modifier, passing
 * updateChangedFlags(9) as the change flags on each call.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.transaction.TransactionViewModel
import functions.ComposeFunction2

class ViewModelScreen(
    private val viewModel: TransactionViewModel,
    private val modifier: Modifier,
    changed: Int
) : ComposeFunction2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        DoneButton(viewModel, modifier, composer, updateChangedFlags(9))
    }
}
