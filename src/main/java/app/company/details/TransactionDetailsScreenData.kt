/*
 * Holds the screen state of one transaction: organisation and client details, numbering, dates,
 * line items, tax and total labels, notes, and flags for error dialogs, item deletion and
 * selection. Plain values change only by building a new instance with copy(), while MutableState
 * fields are written in place and observed by Compose.
 */
package app.company.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A copy() keeps the same MutableState and list objects, so a flag written through one instance
 * shows on its copies. itemsList defaults to a SnapshotStateList, whose changes Compose can
 * observe, but the declared List type exposes only reading. selectedItemCount starts at 0 and is
 * stored apart from each item's isSelected flag, so both must be updated together to agree.
 */
data class TransactionDetailsScreenData(
    val orgDetails: MutableState<CompanyDetailsScreenData> = mutableStateOf(CompanyDetailsScreenData()),
    val transactionNumber: String? = null,
    val transactionNumberError: Int? = null,
    val isAutoGenerativeNumber: MutableState<Boolean> = mutableStateOf(false),

    val transactionDate: String? = null,
    val dueDate: String? = null,

    val clientDetails: MutableState<CompanyDetailsScreenData> = mutableStateOf(CompanyDetailsScreenData()),
    val itemsList: List<ItemDetailsScreenData> = SnapshotStateList(),
    val canShowItemDetails: MutableState<Boolean> = mutableStateOf(false),
    val globalTax: String? = null,
    val globalTaxError: Int? = null,
    val recomposeVATTaxSummary: MutableState<Boolean> = mutableStateOf(false),
    val canShowVatSummary: MutableState<Boolean> = mutableStateOf(false),
    val customerNotes: String? = null,
    val termsAndConditions: String? = null,

    val customerNotesError: Int? = null,
    val termsAndConditionsError: Int? = null,

    val dialogError: Int? = null,
    val shouldShowErrorDialog: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: String? = null,

    val globalTaxLabel: String? = null,
    val subTotalLabel: String? = null,
    val totalLabel: String? = null,
    val currencyPosition: Int? = null,

    val deletedItem: ItemDetailsScreenData? = null,
    val restoreDeletedItem: MutableState<Boolean> = mutableStateOf(false),
    val shouldShowItemSelection: MutableState<Boolean> = mutableStateOf(false),
    val performDeleteEducation: MutableState<Boolean> = mutableStateOf(false),
    val selectedItemCount: MutableState<Int> = mutableStateOf(0),
    val requestFocus: MutableState<Boolean> = mutableStateOf(false),
)
