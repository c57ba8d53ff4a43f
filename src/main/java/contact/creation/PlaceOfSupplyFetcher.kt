package contact.creation

/**
 * Unlike StatesFetcher, passes false as the second flag and a fixed query.
 */
class PlaceOfSupplyFetcher(val viewModel: CreateCustomerViewModel) {
    // Places of supply are the states of India
    suspend fun fetch() = viewModel.contactRepository.getStates("India", false, true)
}
