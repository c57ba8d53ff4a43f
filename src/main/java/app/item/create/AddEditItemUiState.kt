package app.item.create

import app.model.item.ItemDetails
import core.viewmodel.BaseUiState

/**
 * The item form's state: the item being created or edited (null until it is loaded), the state of
 * its requests, the field errors and a message (a string resource) for the user.
 */
data class AddEditItemUiState(
    val details: ItemDetails? = null,
    val apiState: BaseUiState = BaseUiState(),
    val fieldError: FieldError = FieldError(),
    val userMessage: Int? = null
)
