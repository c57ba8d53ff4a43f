/*
 * Composable lambda that renders CreateTaxBottomSheetContent for the captured view model and sheet
 * state, always passing updateChangedFlags(73) as its changed flags.
 */
package contact.creation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class BottomSheetComposable(private val viewModel: CreateCustomerViewModel, private val bottomSheetState: ModalBottomSheetState, changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        CreateTaxBottomSheetContent(viewModel = this.viewModel, bottomSheetState = this.bottomSheetState, composer = p1, updateChangedFlags(73))
    }
}
