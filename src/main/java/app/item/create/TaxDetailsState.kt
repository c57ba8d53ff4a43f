package app.item.create

import app.item.create.FieldError as FieldErrorState
import core.viewmodel.BaseUiState

/**
 * The new-tax sheet's form: the name and rate typed, the id of the tax once created, field errors
 * and the request state.
 */
data class TaxDetailsState(
    val taxId: String? = null,
    val taxName: String? = null,
    val taxPercentage: String? = null,
    val fieldError: FieldErrorState = FieldErrorState(),
    val apiState: BaseUiState = BaseUiState(),
)
