package app.item.create

import androidx.annotation.StringRes
import app.model.item.ItemDetails
import contact.creation.AutoCompleteState
import app.item.create.FieldError as FieldErrorState
import core.viewmodel.BaseUiState
import java.io.Serializable

/**
 * The line-edit sheet's state: the line item being edited, the exemption reasons it may pick, its
 * field errors, the request state and a message for the whole form (the item form shows userMessage).
 */
data class AddEditItemUiState(
    val details: ItemDetails? = null,
    val taxExemptions: AutoCompleteState? = null,
    val fieldError: FieldErrorState = FieldErrorState(),
    val apiState: BaseUiState = BaseUiState(),
    @StringRes val errorMessage: Int? = null,
    @StringRes val userMessage: Int? = null,
) : Serializable
