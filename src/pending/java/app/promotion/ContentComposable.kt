/*
 * Composable restart lambda that calls TaxNumberField again with the captured view model and
 * modifier, ignoring the incoming changed value and passing a fixed flag value through
 * updateChangedFlags.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.transaction.TransactionViewModel

internal class ContentComposable(
  private val viewModel: TransactionViewModel,
  private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    val flags = updateChangedFlags(57)
    TaxNumberField(viewModel, modifier, composer, flags)
  }
}
