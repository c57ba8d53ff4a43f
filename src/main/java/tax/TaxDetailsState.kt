package tax

import contact.creation.AutoCompleteState
import core.viewmodel.BaseUiState

/**
 * The new-tax sheet: the tax's name, percentage, authority and value-added flag as typed, the
 * authorities to pick from, the save request's state and the errors of the fields.
 */
data class TaxDetailsState(
    val taxName: String? = null,
    val taxPercentage: String? = null,
    val taxAuthority: String? = null,
    val isValueAdded: Boolean = false,
    val taxAuthorities: AutoCompleteState? = null,
    val apiState: BaseUiState = BaseUiState(),
    val fieldError: TaxFieldErrorState = TaxFieldErrorState(),
)

/** String resource ids of the new-tax fields' errors; null when a field is valid. */
data class TaxFieldErrorState(
    val taxNameError: Int? = null,
    val taxPercentageError: Int? = null,
    val taxAuthorityError: Int? = null,
)
