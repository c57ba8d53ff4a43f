/*
 * Holds everything the add/edit customer screen shows: loaded details, contact fields,
 * auto-complete lists, request status and field errors. Every field has a default, so an empty
 * instance is valid.
 */
package contact.creation

import app.customer.CustomerDetails
import core.viewmodel.BaseUiState
import java.io.Serializable

data class AddEditCustomerUiState(
    val details: CustomerDetails? = null,
    val email: String? = null,
    val phone: String? = null,
    val placeOfSupply: AutoCompleteState? = null,
    val countries: AutoCompleteState? = null,
    val states: AutoCompleteState? = null,
    val taxExemptions: AutoCompleteState? = null,
    val taxAuthorities: AutoCompleteState? = null,
    val apiState: BaseUiState = BaseUiState(),
    val fieldError: FieldErrorState = FieldErrorState()
) : Serializable
