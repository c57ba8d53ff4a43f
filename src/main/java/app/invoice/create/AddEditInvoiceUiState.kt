package app.invoice.create

import app.invoice.InvoiceEditPageDetails
import app.model.item.ItemDetails
import core.viewmodel.BaseUiState
import java.io.Serializable

/**
 * UI state of the add/edit invoice screen.
 */
data class AddEditInvoiceUiState(
    val details: InvoiceEditPageDetails? = null,
    val deletedItem: ItemDetails? = null,
    val isEdit: Boolean = false,
    val restoreDeletedItem: Boolean = false,
    val recomposeItemCalculation: Boolean = false,
    val shouldShowItemSelection: Boolean = false,
    val selectedItemCount: Int = 0,
    val userMessage: Int? = null,
    val showInvoiceLoading: Boolean = false,
    val scrollToItemAdd: Boolean = false,
    val apiState: BaseUiState = BaseUiState(),
    val isSaveInProgress: Boolean = false,
    val shouldUpdateItemScroll: Boolean = false,
) : Serializable
