/*
 * Fills the placeOfSupply autocomplete with tax rates for the given country, using the UAE list
 * for uae and the general list otherwise. It also sets placeOfContact: Saudi Arabia, Bahrain and
 * Oman look up a name by a fixed code, and others reuse the current placeOfSupply. Both values are
 * fetched first, then one compare-and-set loop writes them together.
 */
package contact.creation

import app.session.Country

internal suspend fun CreateCustomerViewModel.updateGccPos(taxAuthorityItem: Country) {
    val placeOfSupplyList = when (taxAuthorityItem) {
        Country.uae -> contactRepository.getUaeTaxRates()
        else-> contactRepository.getTaxRates()
    }
    val placeOfSupplyName: String? = when (taxAuthorityItem) {
        Country.saudiarabia -> contactRepository.getPlaceOfSupplyName("SA")
        Country.bahrain -> contactRepository.getPlaceOfSupplyName("BH")
        Country.oman -> contactRepository.getPlaceOfSupplyName("OM")
        else -> {
            stateFlow.value.details?.placeOfSupply
        }
    }
    do {
        val oldState = state.value
        val newState = oldState.copy(
            placeOfSupply = AutoCompleteState(false, placeOfSupplyList),
            details = oldState.details?.copy(
                placeOfContact = placeOfSupplyName
            )
        )
    } while (!state.compareAndSet(oldState, newState))
}
