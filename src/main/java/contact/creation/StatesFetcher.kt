/*
 * Fetches states for the given query from the view model's repository.
 */
package contact.creation

class StatesFetcher(val viewModel:CreateCustomerViewModel, val query: String) {
    suspend fun fetch() = viewModel.contactRepository.getStates(query, true, true)
}
