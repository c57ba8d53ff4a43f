/*
 * Renders the customer list on the module screen, and one customer row. ContactListScreen collects
 * the view model's paged contacts and picks one of three bodies from the refresh state and the
 * item count. It shows placeholder rows while a first load has nothing to show, an empty message
 * when nothing loaded and there was no error, or else the list inside a refresh sheet. On a
 * refresh error, the error text is parsed as JSON into an ErrorState and an error screen is drawn
 * over the list. Each row's click builds a ContactNavigationAction.
 */
package app.contacts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ScaffoldDefaults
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.accounterror.ErrorScreen
import app.customer.CustomerListObj
import app.error.state.ErrorState
import app.invoice.search.EmptyListMessageContent
import app.invoice.search.ModuleActionSheet
import app.invoice.search.SearchContent
import app.invoice.ui2.HorizontalDivider
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.VerticalSpacer
import app.settings.ui.NumberFormatUtil
import app.settings.ui.TrackScreen
import app.settings2.SettingsViewModel
import app.ui.invoice.ShimmerScreen
import app.ui.theme.textSizeResource
import com.google.gson.Gson
import com.zoho.invoicegenerator.R

/**
 * The customers tab of the module screen, in source form (ContactsScreenKt.ContactsScreen is its
 * compiled form): the search bar, then the placeholder rows on a first load, the empty or
 * no-result message, or the customers with pull-to-refresh; a failed load shows the error screen
 * over the list. A row opens the customer's edit screen.
 */
@Composable
fun ContactListScreen(
    customerListViewModel: CustomerListViewModel,
    shouldCollapseTopBar: MutableState<Boolean>,
    navController: NavController,
) {
    // Every branch below follows these items, whose loadState and itemCount change as pages
    // arrive.
    val contacts = customerListViewModel.contactList.collectAsLazyPagingItems()
    val keyboardController = LocalSoftwareKeyboardController.current
    TrackScreen("item_list_i_lite")
    val searchText = customerListViewModel.searchText
    // The search bar and both sheets call this same view model method to refresh.
    val refresh: () -> Unit = customerListViewModel::getFilteredCustomerList
    // viewModel() returns the SettingsViewModel of the current owner, shared with other screens
    // under that owner, not one private to this list.
    val settingsViewModel = viewModel<SettingsViewModel>()
    // Remembered outside the branches, so the scroll position survives a switch to the
    // placeholders or the message and back.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary)
            .windowInsetsPadding(ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Horizontal))
            .padding(top = dimensionResource(R.dimen.padding_15dp)),
    ) {
        SearchContent("contacts", navController, shouldCollapseTopBar, searchText, refresh, false, settingsViewModel)
        Box(modifier = Modifier.fillMaxSize()) {
            // Placeholders show only while loading with no items. For example, a refresh over a
            // list already showing 20 customers keeps the list, and the sheet shows its own
            // refresh indicator instead.
            if (contacts.loadState.refresh is LoadState.Loading && contacts.itemCount == 0) {
                ShimmerScreen(true, true)
            } else if (contacts.itemCount == 0 && contacts.loadState.refresh !is LoadState.Error) {
                // Collected only while the message is shown; it passes the current search text to
                // the message as state.
                val searchTextState = searchText.collectAsStateWithLifecycle()
                ModuleActionSheet("contacts", false, true, refresh) {
                    EmptyListMessageContent("contacts", settingsViewModel, searchTextState, navController)
                }
            } else {
                // Passing the loading flag lets pull-to-refresh show progress while a new first
                // page loads over the existing rows.
                ModuleActionSheet("contacts", contacts.loadState.refresh is LoadState.Loading, true, refresh) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()),
                    ) {
                        // Reading contacts[index] also tells paging which position was reached,
                        // which triggers loading of further pages; a null entry draws nothing.
                        items(contacts.itemCount) { index ->
                            contacts[index]?.let {
                                CustomerRow(it, onItemClick = ContactNavigationAction(keyboardController, navController, it))
                            }
                        }
                        // A trailing spacer, so the last row can scroll clear of the bottom edge.
                        item { VerticalSpacer(dimensionResource(R.dimen.padding_40dp)) }
                    }
                }
                // Only the refresh state is read, so errors while appending or prepending pages
                // show nothing here. The error's localizedMessage is read as ErrorState JSON.
                val errorMessage = (contacts.loadState.refresh as? LoadState.Error)?.error?.localizedMessage
                if (errorMessage != null) {
                    val errorState = Gson().fromJson(errorMessage, ErrorState::class.java)
                    // Drawn after the sheet inside the Box, so it lies on top of the list.
                    ErrorScreen(errorState.errorCode, errorState.message, navController) {}
                }
            }
        }
    }
}

/**
 * One customer row: the initials in a bordered box, the name, the outstanding amount when
 * showOutstanding is set, then the e-mail (or the name, or with isSelected the add-contact-info
 * hint) and a divider. A click runs onItemClick.
 */
@Composable
fun CustomerRow(
    customer: CustomerListObj,
    isSelected: Boolean = true,
    showOutstanding: Boolean = true,
    onItemClick: () -> Unit,
) {
    // clickable comes before the background and padding, so the whole padded row is the touch
    // target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .background(MaterialTheme.colorScheme.primary)
            .padding(dimensionResource(R.dimen.common_layout_padding), dimensionResource(R.dimen.padding_16dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.zf_size_40dp))
                .border(dimensionResource(R.dimen.common_border_width), MaterialTheme.colorScheme.surface, MaterialTheme.shapes.small),
            contentAlignment = Alignment.Center,
        ) {
            LineSpacedText(NumberFormatUtil.getInitials(customer.contactName), color = MaterialTheme.colorScheme.onSecondary)
        }
        VerticalSpacer(dimensionResource(R.dimen.padding_5dp))
        // weight(1f) gives the text column all the width left after the initials box and the
        // spacer.
        Column(modifier = Modifier.weight(1f)) {
            Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
                // The name takes 60% of the row and leaves the rest to the amount; a null name
                // shows as blank.
                LineSpacedText(
                    customer.contactName ?: "",
                    modifier = Modifier.fillMaxWidth(0.6f),
                    fontSize = textSizeResource(R.dimen.medium_text_size),
                )
                // A null formatted amount shows as a plain "0".
                if (showOutstanding) {
                    LineSpacedText(
                        customer.outstandingReceivableAmountFormatted ?: "0",
                        fontSize = textSizeResource(R.dimen.medium_text_size),
                    )
                }
            }
            // The first match wins: the e-mail, else the name again, else the hint but only when
            // isSelected. For example, a customer with a name and no e-mail shows the name twice.
            val contactInfo = when {
                NumberFormatUtil.isNotBlankString(customer.email) -> customer.email
                NumberFormatUtil.isNotBlankString(customer.contactName) -> customer.contactName ?: ""
                isSelected -> stringResource(R.string.add_contact_info_hint)
                else -> ""
            }
            LineSpacedText(
                contactInfo,
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = textSizeResource(R.dimen.small_text_size),
            )
        }
    }
    // Outside the Row, so the divider runs full width below the row's padding rather than inside
    // it.
    HorizontalDivider()
}
