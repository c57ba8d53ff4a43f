/*
 * Clears only the toast message in the view model's API state and keeps every other field.
 */
package contact.creation

import kotlinx.coroutines.flow.update

class ClearTaxDetailsFunction(private val receiver: CreateCustomerViewModel) : () -> Unit {
    override fun invoke() {
        receiver.state.update { it.copy(apiState = it.apiState.copy(toastMessage = null)) }
    }
}
