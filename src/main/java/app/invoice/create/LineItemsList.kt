/*
 * Renders the invoice form's line items as a column of swipeable rows followed by an add button.
 * Each non-null item gets a row: a tap runs an edit action, a long press sends
 * ShowOrHideItemSelection with the row's index, and a start-to-end swipe goes through
 * ItemIndexLookup to one shared InvoiceItemDeleteAction. Swiping is off while selection mode is
 * on. The add button opens the item list and, after each layout, writes its vertical offset into
 * addItemPosition.
 */
package app.invoice.create

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.invoice.event.InvoiceEvent
import app.invoice.ui2.LabelText
import app.invoice.ui2.PrimaryButton
import app.invoice.ui2.SecondaryText
import app.invoice.ui2.SmallText
import app.invoice.ui2.VerticalSpacer
import app.model.item.ItemDetails
import com.zoho.invoicegenerator.R
import app.ui.theme.accentCheckboxColors

/*
 * Missing from the first commit: the source form of the invoice form's line items, joined from its
 * compiled handlers: a tap edits the line (EditItemAction), a long press opens the selection, a
 * swipe to the end removes it (InvoiceItemDeleteAction, which offers the undo), and the button below
 * adds more items. addItemPosition keeps where that button sits, for the screen's scrolling.
 */
@Composable
internal fun lineItemsList(
    viewModel: InvoiceViewModel,
    uiState: AddEditInvoiceUiState,
    addItemPosition: MutableState<Float>,
    navController: NavController,
    snackBarHostState: SnackbarHostState
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Rebuilt on each recomposition from the current uiState, so a swipe always hands the latest
    // state to the delete path. The scope belongs to this composable, and its coroutines end when
    // the composable leaves composition.
    val onDelete = InvoiceItemDeleteAction(uiState, viewModel, scope, snackBarHostState, context)
    // The removal's undo (RestoreDeletedItem) puts the item back where it was.
    if (uiState.restoreDeletedItem) {
        // Keyed on deletedItem, so it runs once when the restore flag turns true. It runs again if
        // deletedItem changes while the flag stays set, and it is cancelled when the branch is
        // left.
        LaunchedEffect(uiState.deletedItem) { viewModel.addItem() }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null details or list gives no rows. Null entries are skipped but still use up an
        // index: for [a, null, b], b's row gets index 2, its position in itemList.
        uiState.details?.itemList.orEmpty().forEachIndexed { index, item ->
            if (item != null) {
                // Keying by the item keeps each remembered swipe state with its own item. Without
                // it, after a removal the next row would inherit the dismissed state of the row
                // that used to sit at its index.
                key(item) {
                    val swipeState = rememberSwipeToDismissBoxState()
                    // Re-keyed only when the swipe settles on a new value, so recomposition alone
                    // never repeats the delete. Only StartToEnd acts.
                    LaunchedEffect(swipeState.currentValue) {
                        if (swipeState.currentValue == SwipeToDismissBoxValue.StartToEnd) ItemIndexLookup(onDelete, uiState, item)()
                    }
                    // End-to-start dismissal is disabled, so only the direction handled by the
                    // effect above can dismiss.
                    SwipeToDismissBox(
                        state = swipeState,
                        backgroundContent = {},
                        enableDismissFromEndToStart = false,
                        gesturesEnabled = !uiState.shouldShowItemSelection
                    ) {
                        LineItemRow(item, uiState.shouldShowItemSelection,
                            onClick = EditItemAction(index, context, navController, uiState, viewModel, item, scope),
                            onLongClick = { viewModel.handleIntent(InvoiceEvent.ShowOrHideItemSelection(true, index)) })
                    }
                }
            }
        }
        VerticalSpacer()
        // The y value is in pixels relative to the Column. It is rewritten after every layout
        // pass, so it follows rows being added or removed above the button.
        PrimaryButton(
            text = stringResource(R.string.add_another_item),
            modifier = Modifier.fillMaxWidth().onGloballyPositioned { addItemPosition.value = it.positionInParent().y },
            iconRes = R.drawable.ic_add_icon,
            backgroundColor = MaterialTheme.colorScheme.onBackground,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            onClick = { navController.navigate(CustomRoute.LIST_OF_ITEMS) }
        )
    }
}

/** One line: name and description, quantity × rate, and the line's amount; a checkbox while selecting. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LineItemRow(item: ItemDetails, isSelecting: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(vertical = dimensionResource(R.dimen.common_layout_inner_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isSelecting) Checkbox(checked = item.isSelected, onCheckedChange = { onClick() }, colors = accentCheckboxColors())
        Column(modifier = Modifier.weight(1f)) {
            LabelText(text = item.itemName.orEmpty())
            item.itemDescription?.takeIf { it.isNotBlank() }?.let { SmallText(text = it) }
            SmallText(text = item.itemQuantity + " × " + item.rate.orEmpty())
        }
        SecondaryText(text = item.amount?.toPlainString() ?: "")
    }
}
