/*
 * Composable restart lambda that calls CompanyDetailsContent again with the captured modifier,
 * view model, enabled flag and click handler. It ignores the incoming changed value and instead
 * passes the stored flags, with the lowest bit set, through updateChangedFlags, along with the
 * stored default flags.
 */
package app.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import ui.transaction.TransactionViewModel

internal class ButtonComposable(
  private val modifier: Modifier,
  private val viewModel: TransactionViewModel,
  private val enabled: Boolean,
  private val onClick: () -> Unit,
  private val changedFlags: Int,
  private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    val flags = updateChangedFlags(changedFlags or 1)
    CompanyDetailsContent(
            modifier,
            viewModel,
            enabled,
            onClick,
            composer,
            flags,
            defaultFlags
    )
  }
}
