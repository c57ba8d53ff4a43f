/*
 * Serializable UI state for a tax form: plain tax fields, autocomplete states for exemptions and
 * authorities, and field errors; every field has a default, so TaxDetailsUiState() needs no
 * arguments.
 */
package app.invoice.create

import contact.creation.AutoCompleteState
import contact.creation.FieldErrorState
import java.io.Serializable

data class TaxDetailsUiState
constructor(
        val taxId: String? = null,
        val taxName: String? = null,
        val taxPercentage: String? = null,
        val isTaxable: Boolean = false,
        val taxExemptionCode: String? = null,
        val taxAuthorityName: String? = null,
        val taxExemptions: AutoCompleteState? = null,
        val taxAuthorities: AutoCompleteState? = null,
        val fieldError: FieldErrorState = FieldErrorState()
) : Serializable
