/*
 * Tax bottom sheet content lambda that renders UpdateTaxBottomSheetContent with the view model and
 * sheet state; it ignores the incoming changed value and passes fixed flags instead.
 */
package app.invoice.create

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class BottomSheetContentLambda(
  private val viewModel: InvoiceCreationViewModel,
  private val bottomSheetState: ModalBottomSheetState
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) {
    val updatedFlags = updateChangedFlags(73)
    UpdateTaxBottomSheetContent(viewModel, bottomSheetState, composer, updatedFlags)
  }
}
