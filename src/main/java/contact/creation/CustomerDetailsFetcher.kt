/*
 * Loads the current contact's details from the view model's repository.
 */
package contact.creation

class CustomerDetailsFetcher(val viewModel: CreateCustomerViewModel) {
    suspend fun fetch() = viewModel.contactRepository.getCustomerDetails(viewModel.contactId ?: "")
}
