/*
 * Casts its three arguments to a modifier, a Compose runtime value and an Int of flags, sets a
 * flag bit depending on p2.M(p1) when none of the masked bits are set yet, then either calls
 * p2.x() or renders TaxAuthorityField with the captured view model and UI state.
 */
package contact.creation

class CreateCustomerContentAltLambda(
    val uiState: AddEditCustomerUiState,
    val viewModel: CreateCustomerViewModel
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as androidx.compose.ui.e_2
        p2 as androidx.compose.runtime.k_2
        var it: Int = (p3 as Number).toInt()
        // Record whether the modifier changed, then skip when nothing needs recomposing
        if ((it and 0x0000000E) == 0) {
            it = it or (if (p2.M(p1)) 0x00000004 else 0x00000002)
        }
        if ((it and 0x0000005B) == 0x00000012 && p2.t()) {
            p2.x()
        } else {
            // The flags are shifted left six bits, masked and combined with a constant before
            // TaxAuthorityField receives them as its last argument.
            TaxAuthorityField(viewModel, uiState, p1, p2, (it shl 0x00000006) and 0x00000380 or 0x00000048)
        }
        return Unit
    }
}
