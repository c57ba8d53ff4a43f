/*
 * Handles a contact id handed back through the saved state. When a non-null id differs from the
 * current customer's, it stores a CustomerDetails holding just that id and requests the contact's
 * details with ContactDetailsLoader, using action 2 with loading shown. A null id does nothing.
 */
package app.invoice.create

import androidx.lifecycle.SavedStateHandle
import app.customer.CustomerDetails
import kotlinx.coroutines.flow.update

class ContactIdSelectedHandler(
    private val savedStateHandle: SavedStateHandle,
    private val viewModel: InvoiceViewModel,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val contactId = p1 as String?
        contactId?.let {
            // Only reload when a different customer was picked
            if (viewModel.uiStateFlow.value.details?.customerDetails?.contactId != it) {
                val customerDetails = CustomerDetails(contactId = it)
                viewModel.uiState.update { state ->
                    state.copy(
                        details = state.details?.copy(customerDetails = customerDetails),
                    )
                }
                viewModel.sendApiRequest(
                    action = 2,
                    showLoading = true,
                    ContactDetailsLoader(viewModel, it),
                )
            }
            // Removed even when the id matched, so every non-null delivery consumes the key.
            savedStateHandle.remove<String>("contact_id")
        }
        return Unit
    }
}
