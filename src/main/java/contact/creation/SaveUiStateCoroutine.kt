/*
 * Copies the details, email and phone of each state that stateFlow emits into savedStateHandle,
 * under keys with matching names.
 */
package contact.creation

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CreateCustomerViewModel.saveUiState() {
    stateFlow.collectLatest {
        savedStateHandle.save(it.details, "details")
        savedStateHandle.save(it.email, "email")
        savedStateHandle.save(it.phone, "phone")
    }
}
