package app.item.create

import app.model.item.ItemDetails
import contact.creation.AutoCompleteState
import contact.creation.FieldErrorState
import core.viewmodel.BaseUiState
import java.io.Serializable

/**
 * The line-edit sheet's state: the line item being edited, the exemption reasons it may pick, its
 * field errors and the request state.
 */
data class AddEditItemUiState(
    val details: ItemDetails? = null,
    val taxExemptions: AutoCompleteState? = null,
    val fieldError: FieldErrorState = FieldErrorState(),
    val apiState: BaseUiState = BaseUiState(),
) : Serializable
