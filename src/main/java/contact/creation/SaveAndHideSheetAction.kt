/*
 * Resets the tax details form, fills it with the tax authorities already held in the main state,
 * and then hides the bottom sheet.
 */
package contact.creation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tax.TaxDetailsState

class SaveAndHideSheetAction(
    private val viewModel: CreateCustomerViewModel,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The reset runs before the copy below, because a fresh state written afterwards would
        // drop the copied authorities.
        viewModel.addressState.value = TaxDetailsState()
        viewModel.addressState.update { it.copy(taxAuthorities = viewModel.state.value.taxAuthorities) }
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
}
