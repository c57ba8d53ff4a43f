/*
 * Calls ExemptionReasonField again with the captured view model, UI state and modifier, passing
 * changed with its lowest bit set through v2_2.a; the incoming Int is only cast.
 */
package contact.creation

import androidx.compose.runtime.v2_2

class CreateCustomerScreenLambda(
    val viewModel: CreateCustomerViewModel,
    val uiState: AddEditCustomerUiState,
    val modifier: androidx.compose.ui.e_2,
    val changed: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as androidx.compose.runtime.k_2
        p2 as Int
        ExemptionReasonField(viewModel, uiState, modifier, p1, v2_2.a(changed or 1))
        return Unit
    }
}
