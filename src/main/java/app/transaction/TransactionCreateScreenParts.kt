/*
 * Builds the guest invoice's Home screen and its line-item list, all reading one shared
 * TransactionViewModel. TransactionCreateScreen starts the invoice-creation collector once per
 * view model, then draws the scaffold with a network-error snackbar over it. Each item row sits in
 * a swipe box, and both a swipe and the row's deleteItem flag run one delete path: removal through
 * deleteItem, then an undo snackbar calling restoreDeletedItem. Selection is state shared by the
 * rows: each row's isSelected, selectedItemCount and shouldShowItemSelection are kept in step by
 * ItemListRow. The extension properties let the scaffold read screen-data fields under its own
 * names.
 */
package app.transaction

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import app.company.details.CompanyDetailsScreenData
import app.company.details.ItemDetailsScreenData
import app.company.details.TransactionDetailsScreenData
import app.invoice.ui2.InvoiceRoutes
import app.settings.ui.NumberFormatUtil
import app.settings.ui.NumberFormatUtil.toBigDecimalOrZero
import app.ui.base.BaseActivity
import app.ui.components.AppMainButton
import app.ui.components.AppSnackBar
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.launch
import ui.transaction.TransactionViewModel

/*
 * The guest graph's Home screen around TransactionScaffold, its items list, and the names the
 * scaffold reads the view model's screen data by.
 */

/**
 * Home of the guest graph: the invoice form, and the collector (InvoiceCreationEffect) that saves
 * a generated invoice and opens its preview, or says that the network is missing.
 */
@Composable
fun TransactionCreateScreen(navController: NavHostController, sharedViewModel: TransactionViewModel) {
    // Captured in composition because the effect coroutine below runs outside it.
    val context = LocalContext.current
    // The two states are written by the creation effect and read by the snackbar at the end;
    // remember keeps them across recompositions.
    val showNetworkError = remember { mutableStateOf(false) }
    val networkErrorMessage = remember { mutableStateOf<String?>(null) }
    // Keyed on the view model: the collector starts when the screen enters composition and is
    // cancelled when it leaves. It restarts only if a different view model is passed.
    LaunchedEffect(sharedViewModel) {
        // The activity argument is null whenever the context is not a BaseActivity.
        InvoiceCreationEffect(
            sharedViewModel,
            context,
            context as? BaseActivity,
            sharedViewModel.getTransactionState(),
            navController,
            showNetworkError,
            networkErrorMessage
        )
    }
    TransactionScaffold(navController, sharedViewModel)
    // A null message shows as empty text; the snackbar appears only while showNetworkError holds.
    AppSnackBar(networkErrorMessage.value.orEmpty(), showNetworkError)
}

/**
 * The line items: a tap edits a row (or toggles it while rows are selected), a long press starts
 * the selection, and a swipe to the start (or the item sheet's Delete) deletes the row with an undo
 * in the snackbar. A button under the rows adds another item.
 * tabPosition gets the list's place on the scrolled screen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransactionItemsList(
    navController: NavHostController,
    sharedViewModel: TransactionViewModel,
    snackBarHostState: SnackbarHostState,
    tabPosition: MutableState<Float>,
    scrollState: ScrollState
) {
    val context = LocalContext.current
    // The scope is tied to this composable, so a pending wait for an undo tap is cancelled if the
    // list leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val state = sharedViewModel.getTransactionState()
    // Stores the list's top in scroll-content coordinates: its on-screen y plus the scroll offset.
    // For example, 300 px on screen after scrolling 500 px gives 800, a value that stays the same
    // however far the screen is scrolled.
    Column(Modifier.onGloballyPositioned { tabPosition.value = it.positionInRoot().y + scrollState.value }) {
        // Each row is composed under key(item), so its swipe state stays with that item when rows
        // before it are deleted or restored.
        state.itemsList.forEach { item ->
            key(item) {
                // The index is looked up when the delete runs, not when the row was composed,
                // because earlier deletions shift the later rows.
                val delete: () -> Boolean = delete@{
                    val index = sharedViewModel.getTransactionState().itemsList.indexOf(item)
                    // The row is already gone, so false makes the swipe box refuse the dismiss and
                    // spring back.
                    if (index < 0) return@delete false
                    sharedViewModel.deleteItem(index)
                    coroutineScope.launch {
                        // Clears any snackbar still showing, so a second quick deletion gets its
                        // own undo at once instead of waiting in the host's queue.
                        snackBarHostState.currentSnackbarData?.dismiss()
                        val result = snackBarHostState.showSnackbar(
                            message = context.getString(R.string.item_deleted_snackbar_text),
                            actionLabel = context.getString(R.string.undo),
                            duration = SnackbarDuration.Short
                        )
                        // Only a tap on the action restores the row; a timeout or a dismissal
                        // leaves the deletion in place.
                        if (result == SnackbarResult.ActionPerformed) sharedViewModel.restoreDeletedItem()
                    }
                    // True lets the swipe settle as dismissed.
                    true
                }
                // A swipe is accepted only toward the start and only if the delete went through;
                // every other target value is refused.
                val dismissState = rememberSwipeToDismissBoxState(confirmValueChange = { value ->
                    value == SwipeToDismissBoxValue.EndToStart && delete()
                })
                // The item sheet's Delete marks the row: it goes as a swiped one does, with the undo
                if (item.deleteItem.value) LaunchedEffect(item) {
                    // Cleared before deleting, so the condition above turns false and the effect
                    // isn't launched again for this row.
                    item.deleteItem.value = false
                    delete()
                }
                // enableDismissFromStartToEnd = false blocks the opposite swipe. The Delete label
                // sits at the end side, where a swipe toward the start uncovers it.
                SwipeToDismissBox(
                    state = dismissState,
                    enableDismissFromStartToEnd = false,
                    backgroundContent = {
                        Box(
                            Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.error)
                                .padding(dimensionResource(R.dimen.common_layout_padding)),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            Text(stringResource(R.string.delete), color = MaterialTheme.colorScheme.onError)
                        }
                    }
                ) {
                    ItemListRow(navController, sharedViewModel, item)
                }
            }
        }
        // Another item, unless a save is still running
        AppMainButton(
            label = stringResource(R.string.add_item),
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_add_icon,
            containerColor = MaterialTheme.colorScheme.onBackground,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            onClick = NewItemNavigationAction(navController, sharedViewModel)
        )
    }
}

/**
 * One item card and its gestures: a long press selects the row. A tap toggles it in selection mode
 * and otherwise opens its editor, and the check box toggles it too.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ItemListRow(navController: NavHostController, sharedViewModel: TransactionViewModel, item: ItemDetailsScreenData) {
    val state = sharedViewModel.getTransactionState()
    // Read on each composition; the click handler below uses this value, so it follows the mode as
    // of the last recomposition.
    val selecting = state.shouldShowItemSelection.value
    // Keeps the count and the selection mode in line with the rows' flags
    val select: (Boolean) -> Unit = { selected ->
        item.isSelected.value = selected
        val count = state.itemsList.count { it.isSelected.value }
        state.selectedItemCount.value = count
        state.shouldShowItemSelection.value = count > 0
    }
    // The row's position in the current list. It gives the label ("1." for index 0) and the editor
    // route: the third row, index 2, opens newItemRoute + "/2", and no navigation happens while
    // isSaving holds.
    val index = state.itemsList.indexOf(item)
    // A row's amount: quantity × rate
    val amount = NumberFormatUtil.formatNumber(
        item.itemQuantity.value.toBigDecimalOrZero().multiply(item.itemPrice.toBigDecimalOrZero())
    )
    // The amount is quantity times price before formatting, e.g. "3" and "4.50" multiply to 13.50.
    // The select lambda recounts every row rather than adding or subtracting, so unticking the
    // last selected row gives a count of 0 and also ends selection mode.
    ItemCard(
        item,
        amount,
        "${index + 1}.",
        Modifier
            .background(MaterialTheme.colorScheme.onBackground)
            .combinedClickable(
                onLongClick = { select(true) },
                onClick = {
                    if (selecting) select(!item.isSelected.value)
                    else if (!sharedViewModel.isSaving) navController.navigate(InvoiceRoutes.newItemRoute + "/" + index)
                }
            ),
        selecting
    ) { select(!item.isSelected.value) }
}

/**
 * The hint under the items while tooltipState holds: swipe a row to delete it, long press to
 * select it. A tap hides it; a tablet centres it.
 */
@Composable
fun ItemHeader(isTabletLayout: Boolean, tooltipState: MutableState<Boolean>) {
    // Draws nothing while the flag is false, so the tap that clears it removes the hint until
    // something sets it true again.
    if (!tooltipState.value) return
    Text(
        stringResource(R.string.item_delete_education),
        Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.common_layout_inner_padding))
            .clickable { tooltipState.value = false },
        color = MaterialTheme.colorScheme.onSecondary,
        textAlign = if (isTabletLayout) TextAlign.Center else TextAlign.Start
    )
}

// The screen's names for the fields of TransactionDetailsScreenData

val TransactionDetailsScreenData.errorMessageRes: Int? get() = dialogError
val TransactionDetailsScreenData.showErrorMessage: MutableState<Boolean> get() = shouldShowErrorDialog
// "customer" or "item": the section the error is in
val TransactionDetailsScreenData.errorType: String? get() = errorEntity
/**
 * The same MutableState that ItemListRow reads and sets, under a shorter name.
 */
val TransactionDetailsScreenData.isSelectionMode: MutableState<Boolean> get() = shouldShowItemSelection
/**
 * Returns the same list object that ItemListRow and the delete path index into.
 */
val TransactionDetailsScreenData.items: List<ItemDetailsScreenData> get() = itemsList
/**
 * The first selected row in list order, or null when none is selected; while several rows are
 * ticked, this is only the earliest of them.
 */
val TransactionDetailsScreenData.selectedItem: ItemDetailsScreenData? get() = itemsList.firstOrNull { it.isSelected.value }
val TransactionDetailsScreenData.showItemHeader: MutableState<Boolean> get() = canShowItemDetails
/**
 * A MutableState, the type ItemHeader takes as tooltipState, so a tap can switch the hint off.
 */
val TransactionDetailsScreenData.itemTooltipState: MutableState<Boolean> get() = performDeleteEducation
val TransactionDetailsScreenData.notes: String? get() = customerNotes
val TransactionDetailsScreenData.notesError: Int? get() = customerNotesError
val TransactionDetailsScreenData.terms: String? get() = termsAndConditions
val TransactionDetailsScreenData.termsError: Int? get() = termsAndConditionsError
// Set by Generate when a field fails, so the fields show their errors
val TransactionDetailsScreenData.showValidationErrors: MutableState<Boolean> get() = requestFocus
/**
 * An Int position from currencyPosition, not a currency code, and it may be null.
 */
val TransactionDetailsScreenData.selectedCurrencyId: Int? get() = currencyPosition
val TransactionDetailsScreenData.businessDetails: MutableState<CompanyDetailsScreenData> get() = orgDetails

// The screen's names for the fields of CompanyDetailsScreenData

val CompanyDetailsScreenData.isFilled: MutableState<Boolean> get() = canShowCompanyDetails
val CompanyDetailsScreenData.name: String? get() = companyName
val CompanyDetailsScreenData.addressLine1: String? get() = street
val CompanyDetailsScreenData.addressLine2: String? get() = country
// The business card's second line: its address
val CompanyDetailsScreenData.subtitle: String
    get() = listOf(street, city, state, country, zipCode).filter { !it.isNullOrBlank() }.joinToString(", ")
