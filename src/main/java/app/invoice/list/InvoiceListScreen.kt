/*
 * Renders the paged invoice list screen: it collects the view model's paged invoices and UI state,
 * then picks a shimmer placeholder, an empty-list message or the list itself from the paging
 * refresh state and item count. A flag in the current back stack entry's saved state, watched
 * through FunctionObserver, triggers a refetch of the filtered list. The same refresh action goes
 * to the top bar and to both list containers. Each row is an InvoiceItem whose click runs an
 * OpenInvoiceAction for that invoice, and a failed refresh's message is parsed as JSON and handed
 * to ErrorScreen.
 */
package app.invoice.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.accounterror.ErrorScreen
import app.error.state.ErrorState
import app.invoice.InvoiceDetails
import app.invoice.search.EmptyListMessageContent
import app.invoice.search.ModuleActionSheet as ListContainer

import app.invoice.ui2.StyledText as InlineTextComponents
import app.invoice.ui2.HorizontalDivider as ListDivider
import app.invoice.ui2.HorizontalSpacer as Space
import app.invoice.ui2.StyledText as TextComponents
import app.settings2.SettingsViewModel
import app.ui.invoice.ShimmerScreen as ShimmerPlaceholders
import app.ui.theme.headerBackground
import app.ui.theme.paidStatusColor
import app.ui.theme.textSizeResource
import app.ui.theme.unpaidStatusColor
import utils.TrackScreen as ScreenTracker
import com.google.gson.Gson
import com.zoho.invoicegenerator.R

@Composable
fun InvoiceListScreen(
    invoiceListViewModel: InvoiceListViewModel,
    showBottomSheet: MutableState<Boolean>,
    navController: NavController,
) {
    // Paging data is collected here so that loadState and itemCount below reflect the current
    // load; indexing into it later is what drives further page loads.
    val invoiceItems = invoiceListViewModel.invoices.collectAsLazyPagingItems()

    // Collected with the lifecycle so updates stop while the screen is stopped; only
    // outstandingAmount is read from it, inside the header lambda.
    val uiState = invoiceListViewModel.uiState.collectAsStateWithLifecycle()

    // ----------------- navigation args
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle

    ScreenTracker("invoice_list_i_lite")
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the handle and owner, so if either changes the old observer is removed in onDispose
    // and a new one is attached to the new pair.
    DisposableEffect(savedStateHandle, lifecycleOwner) {
        // A null back stack entry leaves this null, and every later step is skipped through the
        // safe calls.
        val outstandingLiveData = savedStateHandle?.getLiveData<Boolean>("update_outstanding_amount")
        outstandingLiveData?.observe(
            lifecycleOwner,
            FunctionObserver {
                // The stored value itself is ignored, so any value under this key, true or false,
                // causes a refetch.
                invoiceListViewModel.getFilteredInvoiceList()
                // Removing the key consumes the flag once; otherwise a re-attached observer would
                // receive the stored value again and refetch again.
                savedStateHandle?.remove<Boolean>("update_outstanding_amount")
            },
        )
        // Removes every observer this owner has on that LiveData, not only the one added above.
        onDispose { outstandingLiveData?.removeObservers(lifecycleOwner) }
    }

    val searchQuery = invoiceListViewModel.searchQuery

    // A method reference, so the top bar and both list containers share one refresh action.
    val refreshInvoices: () -> Unit = invoiceListViewModel::getFilteredInvoiceList

    // The state is read inside the lambda rather than here, so the read happens where the header
    // is composed within the list item.
    val outStandingHeader: @Composable () -> Unit = {
        OutstandingAmountHeader(uiState.value.outstandingAmount)
    }

    // Passed to the top bar and the empty-list message.
    val settingsViewModel = hiltViewModel<SettingsViewModel>()
    // Remembered so the scroll position survives recomposition, including while the list is
    // refreshed.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.primary)
            .windowInsetsPadding(ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Horizontal))
            .padding(top = dimensionResource(id = R.dimen.padding_15dp)),
    ) {
        ListTopBar("invoice", navController, showBottomSheet, searchQuery, refreshInvoices, false, settingsViewModel)
        Box(modifier = Modifier.fillMaxSize()) {
            // Branch order matters. Refresh Loading with 0 items shows the shimmer. 0 items with
            // refresh NotLoading shows the empty message. 0 items with refresh Error falls to the
            // last branch, which shows just the header plus the error. Any items at all, even
            // during a refresh, show the list.
            if (invoiceItems.loadState.refresh is LoadState.Loading && invoiceItems.itemCount == 0) {
                ShimmerPlaceholders(true, true)
            } else if (invoiceItems.itemCount == 0 && invoiceItems.loadState.refresh !is LoadState.Error) {
                // Collected only in the empty branch, so the message can reflect the current
                // search text.
                val searchText = searchQuery.collectAsStateWithLifecycle()
                ListContainer("invoice", false, true, { refreshInvoices() }) {
                    InvoiceEmptyListMessage(settingsViewModel, searchText.value, navController)
                }
            } else {
                // The second argument is true while a refresh runs with items already shown, so
                // the existing rows stay visible during the reload.
                ListContainer(
                    "invoice",
                    invoiceItems.loadState.refresh is LoadState.Loading,
                    true,
                    { refreshInvoices() },
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(
                            bottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding(),
                        ),
                    ) {
                        // The header is the first lazy item, so it scrolls away with the list
                        // instead of staying pinned.
                        item { outStandingHeader() }
                        // Getting an item by index tells Paging which item was accessed, which
                        // triggers the next page near the end; null placeholders at an index are
                        // simply not drawn.
                        items(invoiceItems.itemCount) { index ->
                            invoiceItems[index]?.let { invoice ->
                                InvoiceItem(invoice, OpenInvoiceAction(navController, invoice))
                            }
                        }
                    }
                }
                // a failed refresh carries the server's error body as its message
                val errorMessage = (invoiceItems.loadState.refresh as? LoadState.Error)?.error?.localizedMessage
                // Only a failed refresh gives a message here; append or prepend errors do not
                // reach this branch.
                if (errorMessage != null) {
                    // The message is parsed as JSON into an ErrorState, whose errorCode and
                    // message go to ErrorScreen.
                    val errorState: ErrorState = Gson().fromJson(errorMessage, ErrorState::class.java)
                    // Emitted after the list inside the same Box, so it is drawn on top of the
                    // list.
                    ErrorScreen(errorState.errorCode, errorState.message, navController) {}
                }
            }
        }
    }
}

@Composable
fun OutstandingAmountHeader(outStandingAmount: String?) {
    // Modifier order sets the look: the outer padding insets the card from the screen edge, then
    // clip and background draw the rounded card, and the inner padding keeps the text away from
    // the card edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                vertical = dimensionResource(id = R.dimen.padding_5dp),
                horizontal = dimensionResource(id = R.dimen.common_layout_padding),
            )
            .clip(RoundedCornerShape(dimensionResource(R.dimen.padding_10dp)))
            .background(color = MaterialTheme.colorScheme.headerBackground)
            .padding(dimensionResource(id = R.dimen.padding_13dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes 60% of the width, and the amount fills the rest, aligned to the end.
        TextComponents(
            text = stringResource(id = R.string.outstanding_Receivables),
            modifier = Modifier.fillMaxWidth(0.6f),
            fontSize = textSizeResource(R.dimen.small_text_size),
        )
        TextComponents(
            text = outStandingAmount ?: "",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
            fontSize = textSizeResource(R.dimen.medium_text_size),
        )
    }
}

@Composable
fun InvoiceItem(invoice: InvoiceDetails, openInvoiceDetails: OpenInvoiceAction) {
    // The row for one invoice: a badge, then number and amount above customer, date and status,
    // with a divider after it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { openInvoiceDetails() })
            .background(color = MaterialTheme.colorScheme.primary)
            .padding(
                vertical = dimensionResource(id = R.dimen.padding_16dp),
                horizontal = dimensionResource(id = R.dimen.common_layout_padding),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.padding_42dp))
                .clip(RectangleShape)
                .border(
                    width = dimensionResource(id = R.dimen.common_border_width),
                    color = MaterialTheme.colorScheme.surface,
                    shape = MaterialTheme.shapes.medium,
                ),
            contentAlignment = Alignment.Center,
        ) {
            TextComponents(
                text = invoice.invoiceNumber?.getOrNull(0)?.toString() ?: "",
                color = MaterialTheme.colorScheme.onSecondary,
            )
        }
        Space(dimensionResource(id = R.dimen.padding_5dp))
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The number is capped at 60% of the row width, so the amount keeps the remaining
                // space.
                TextComponents(
                    text = invoice.invoiceNumber ?: "",
                    modifier = Modifier.fillMaxWidth(0.6f),
                    fontSize = textSizeResource(R.dimen.medium_text_size),
                )
                Space(dimensionResource(id = R.dimen.padding_2dp))
                TextComponents(
                    text = invoice.amount ?: "0",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                    fontSize = textSizeResource(R.dimen.medium_text_size),
                )
            }
            Space(dimensionResource(id = R.dimen.padding_3dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Customer name, a separator and the date share 70% of the width, leaving the rest
                // for the status label.
                Row(
                    modifier = Modifier.fillMaxWidth(0.7f),
                ) {
                    InlineTextComponents(
                        text = invoice.cusName ?: "",
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = textSizeResource(R.dimen.small_text_size),
                    )
                    Space(dimensionResource(id = R.dimen.padding_1dp))
                    InlineTextComponents(
                        text = " | ",
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = textSizeResource(R.dimen.small_text_size),
                    )
                    Space(dimensionResource(id = R.dimen.padding_1dp))
                    InlineTextComponents(
                        text = invoice.date_formatted ?: "",
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = textSizeResource(R.dimen.small_text_size),
                        maxLines = 1,
                    )
                }
                Space(dimensionResource(id = R.dimen.padding_2dp))
                // Only the exact value "paid" counts as paid; any other status, including null,
                // shows the unpaid label and colour.
                if (invoice.invoiceStatus == "paid") {
                    TextComponents(
                        text = stringResource(id = R.string.invoice_status_paid),
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.padding_13dp), bottom = dimensionResource(R.dimen.padding_2dp))
                            .fillMaxWidth(),
                        textAlign = TextAlign.End,
                        color = MaterialTheme.colorScheme.paidStatusColor,
                        fontSize = textSizeResource(R.dimen.extra_small_text_size),
                    )
                } else {
                    TextComponents(
                        text = stringResource(id = R.string.invoice_status_unpaid),
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.padding_5dp), bottom = dimensionResource(R.dimen.padding_2dp))
                            .fillMaxWidth(),
                        textAlign = TextAlign.End,
                        color = MaterialTheme.colorScheme.unpaidStatusColor,
                        fontSize = textSizeResource(R.dimen.extra_small_text_size),
                    )
                }
            }
        }
    }
    // Emitted after the Row, so in the lazy list each invoice is followed by its own divider.
    ListDivider()
}
