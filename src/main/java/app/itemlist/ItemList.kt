/*
 * Shows the items tab as a paged list whose look is chosen by the refresh load state and the item
 * count: a spinner, a "no items" line, or the rows. Pull to refresh and the top bar's search both
 * call getFilteredItemsList. Tapping a row hides the keyboard and opens the item editor with that
 * item's id. A failed refresh puts the error's message in a dialog. The dialog reads the message
 * as an ErrorState JSON when it can, and stays closed once dismissed until a different message
 * arrives.
 */
package app.itemlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.entity.ItemEntity
import app.error.state.ErrorState
import app.invoice.list.ListTopBar
import app.navigation.Screen
import androidx.lifecycle.viewmodel.compose.viewModel
import app.session.Country
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.google.gson.Gson
import com.zoho.invoicegenerator.R
import app.ui.theme.accentTextButtonColors

/**
 * The items tab in source form (ItemListScreen.kt holds its compiled form): a spinner while the
 * first page loads, a line when there are no items, else the rows, with pull to refresh. A failed
 * load carries the API's error as JSON; its message shows in a dialog.
 * [shouldCollapseTopBar] is the tab bar's collapse flag, which only the list's top bar used.
 */
@Composable
fun ItemListScreen(itemsListViewModel: ItemsListViewModel, shouldCollapseTopBar: MutableState<Boolean>, navController: NavController) {
    // itemCount and loadState are read from this result, so the screen recomposes as pages arrive.
    val items = itemsListViewModel.itemsFlow.collectAsLazyPagingItems()
    // This can be null, hence the safe call when hiding it.
    val keyboard = LocalSoftwareKeyboardController.current
    // Only the refresh load drives the branches below; a failing append leaves the rows and the
    // dialog as they are.
    val refresh = items.loadState.refresh
    val preferences = itemsListViewModel.preferences
    // Both conditions must hold: a tax-registered user in any other region gets no HSN line.
    val showHsn = preferences.isTaxRegistered && preferences.getTaxRegion() == Country.india
    // The search bar with its add button heads the tab, as in the other lists.
    Column(Modifier.fillMaxSize().padding(top = dimensionResource(R.dimen.padding_15dp))) {
    ListTopBar("items", navController, shouldCollapseTopBar, itemsListViewModel.searchText, itemsListViewModel::getFilteredItemsList, false, viewModel())
    // The pull indicator spins only when a reload runs over rows already shown. With zero rows the
    // centred spinner below takes over, so the two never show together.
    SwipeRefresh(rememberSwipeRefreshState(refresh is LoadState.Loading && items.itemCount > 0), itemsListViewModel::getFilteredItemsList) {
        if (refresh is LoadState.Loading && items.itemCount == 0) {
            Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary) }
        } else if (items.itemCount == 0 && refresh !is LoadState.Error) {
            // An error with zero rows skips this line and falls through to an empty list with only
            // the spacer, leaving the dialog to explain.
            Box(Modifier.fillMaxSize(), Alignment.Center) { Text(stringResource(R.string.no_items)) }
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // items[index] is null for a row not yet loaded, and such rows draw nothing.
                // Reading an index also tells paging which rows are in view, so it can load more.
                items(items.itemCount) { index ->
                    items[index]?.let { item ->
                        ItemRow(item, showHsn) {
                            // The keyboard is hidden first so that it does not stay open over the
                            // editor.
                            keyboard?.hide()
                            // For an itemId of 42 the route is the editor's route followed by
                            // "?item_id=42".
                            navController.navigate(Screen.CreateItemScreen.instance.route + "?item_id=" + item.itemId)
                        }
                    }
                }
                // This space follows the last row.
                item { Spacer(Modifier.height(dimensionResource(R.dimen.padding_40dp))) }
            }
        }
    }
    }
    // This is null unless the refresh failed with a throwable that has a message.
    val errorMessage = (refresh as? LoadState.Error)?.error?.localizedMessage
    // Keyed on the message: a different error creates a fresh false flag and the dialog reappears,
    // while the same message again stays dismissed.
    val dismissed = remember(errorMessage) { mutableStateOf(false) }
    if (errorMessage != null && !dismissed.value) {
        // A message that is not valid JSON gives null here. A parse whose message field is null
        // also falls back, and the dialog then shows the raw text.
        val error = runCatching { Gson().fromJson(errorMessage, ErrorState::class.java) }.getOrNull()
        // Both the OK button and dismissing only hide the dialog; neither retries the load.
        AlertDialog(
            onDismissRequest = { dismissed.value = true },
            confirmButton = { TextButton({ dismissed.value = true }, colors = accentTextButtonColors()) { Text(stringResource(R.string.ok)) } },
            text = { Text(error?.message ?: errorMessage) }
        )
    }
}

/** One row: the name and the rate, then the HSN/SAC code (or a hint to add one) when [showHsn]. */
@Composable
private fun ItemRow(item: ItemEntity, showHsn: Boolean, onClick: () -> Unit) {
    // The whole padded block is the touch target. The two padding values are horizontal and then
    // vertical.
    Column(
        Modifier.fillMaxWidth().clickable(onClick = onClick)
            .padding(dimensionResource(R.dimen.common_layout_padding), dimensionResource(R.dimen.padding_16dp))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // As the only weighted child, the name takes the space left after the rate, so the
            // rate sits at the row's end. A null name shows as blank.
            Text(item.itemName ?: "", Modifier.weight(0.6f), style = MaterialTheme.typography.bodyLarge)
            // A missing formatted rate shows as "0".
            Text(item.salesRateFormatted ?: "0", style = MaterialTheme.typography.bodyLarge)
        }
        if (showHsn) {
            Spacer(Modifier.height(dimensionResource(R.dimen.padding_3dp)))
            // An empty code counts as missing and shows the hint instead.
            Text(
                item.hsnOrSac?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.add_hsn_hint),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    // The divider sits outside the clickable Column, so it is not part of the tap area.
    HorizontalDivider()
}
