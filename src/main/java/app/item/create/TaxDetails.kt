package app.item.create

import contact.creation.AutoCompleteState
import core.viewmodel.BaseUiState

/**
 * Data class to hold the state for the tax details UI.
 * It reuses [AutoCompleteState] for the authority autocomplete.
 */

data class TaxDetails(
    val taxPercentage: String? = "",
    val type: String? = null,
    val taxName: String? = null,
    val taxID: String? = null,
    val taxAuthority : String? = null,
    val isValueAdded: Boolean = false,
    val taxAuthorities: AutoCompleteState?= null,
    val apiState: BaseUiState = BaseUiState(),
    val fieldError : FieldError = FieldError()
)

