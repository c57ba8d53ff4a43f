/*
 * Reads tax authorities and exemptions from the repository and stores each list in an
 * AutoCompleteState whose first argument is false.
 */
package contact.creation

import kotlinx.coroutines.flow.update

suspend fun CreateCustomerViewModel.updateTaxDetailsFromDB() {
    // update can rerun this block when another write lands first, and each rerun repeats both
    // repository reads.
    state.update {
        val taxAuthorityListState = contactRepository.getTaxAuthorities()
        val taxExemptionsList = contactRepository.getTaxExemptions()
        it.copy(
            taxAuthorities =  AutoCompleteState(false, taxAuthorityListState),
            taxExemptions = AutoCompleteState(false, taxExemptionsList)
        )
    }
}
