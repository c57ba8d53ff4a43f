/*
 * Builds the currency picker shown in a bottom sheet: a search header above either a scrolling
 * currency list or a no-matches message. On each recomposition the currency array resource is
 * reread and reordered so the currently selected currency comes first. That reordered list seeds a
 * remembered snapshot list of results, which SearchTextChangeHandler and SearchCancel rewrite as
 * the user types or clears. CurrencyItemContent draws each row, compares it against the
 * unreordered array, and passes clicks to CurrencySelectAction together with onCloseClick.
 */
package app.promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.invoice.ui2.DrawableImages as ImageComponents
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.TextFields
import app.invoice.ui2.VerticalSpacer
import app.settings.ui.ScreenTracker
import ui.transaction.TransactionViewModel
import com.zoho.invoicegenerator.R

/**
 * onCloseClick is not called here; it is handed to every row, and the row's click action receives
 * it.
 */
@Composable
fun CurrencySelectionBottomSheet(
    viewModel: TransactionViewModel,
    onCloseClick: () -> Unit
) {
    ScreenTracker("currency_selection_bottomsheet")
    // The height is held between the padding_300dp and padding_500dp dimensions, so the sheet
    // keeps a minimum size even when it shows few results or only the empty state.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.common_layout_padding))
            .heightIn(min = dimensionResource(R.dimen.padding_300dp), max = dimensionResource(R.dimen.padding_500dp)),
    ) {
        // The search text lives in a remembered MutableState so it survives recomposition and can
        // be shared whole with the handlers and with each row, which receives it as
        // closeConfirmationState.
        val searchTextState = remember { mutableStateOf("") }
        var searchText by searchTextState
        val lazyListState = rememberLazyListState()
        // This is not remembered, so the array is read again on every recomposition.
        val currencies = stringArrayResource(R.array.currency).toMutableList() as ArrayList<String>
        val searchResults = remember { mutableStateListOf<String>() }
        // filteredList is rebuilt from scratch on each recomposition: the selected currency is
        // removed and then reinserted at position 0. For example, [USD, EUR, INR] with
        // currencyIndex 2 becomes [INR, USD, EUR], and a null index leaves the first currency in
        // front.
        val filteredList: ArrayList<String> = arrayListOf()
        filteredList.addAll(currencies)
        filteredList.remove(currencies[viewModel.getTransactionState().currencyIndex ?: 0])
        filteredList.add(0, currencies[viewModel.getTransactionState().currencyIndex ?: 0])
        // The remembered results are seeded only when both the query and the results are empty, so
        // recomposition never overwrites an active search; an empty query with no results refills
        // the list with the full reordered list.
        if (searchText.isEmpty() && searchResults.isEmpty()) searchResults.addAll(filteredList)

        // The change handler and the cancel action share the same search state, results list and
        // reordered filteredList, so both filtering and resetting produce results in the
        // selected-first order.
        TextFields.SearchHeader(
            searchText = searchText,
            onSearchTextChange = SearchTextChangeHandler(
                searchTextState,
                searchResults,
                filteredList
            ),
            focusRequester = null,
            placeholderText = stringResource(R.string.search),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            shape = MaterialTheme.shapes.small,
            padding = dimensionResource(R.dimen.padding_5dp),
            content = { SearchIcon() },
            lineSpacedTextComposable = { SearchCancel(
                searchTextState,
                searchResults,
                filteredList
            ) }
        )

        VerticalSpacer(dimensionResource(R.dimen.padding_5dp))

        Box(modifier = Modifier.fillMaxSize()) {
            // Empty results are refilled whenever the query is empty, so this branch is reached
            // only while a non-empty query matches nothing.
            if (searchResults.isEmpty()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    ImageComponents.showImage(
                        id = R.drawable.ic_search_empty_state,
                        modifier = Modifier.size(
                            width = dimensionResource(R.dimen.padding_200dp),
                            height = dimensionResource(R.dimen.padding_100dp)
                        )
                    )
                    VerticalSpacer()
                    LineSpacedText(
                        text = stringResource(R.string.no_matches_found)
                    )
                }
            } else {
                LazyColumn(
                    state = lazyListState
                ) {
                    // ItemAtIndex returns null for every index, so all rows share one content
                    // type. A new CurrencyItemContent is built for each row and invoked at once
                    // with the item scope and index. It receives the unreordered currencies as
                    // filteredList, so its highlight check applies currencyIndex to the original
                    // array, while its items and click index refer to positions in searchResults.
                    items(searchResults.size, contentType = ItemAtIndex(searchResults)) { index ->
                        CurrencyItemContent(
                            items = searchResults,
                            filteredList = currencies,
                            viewModel = viewModel,
                            searchResults = searchResults,
                            onCloseClick = onCloseClick,
                            closeConfirmationState = searchTextState
                        )(this, index)
                    }
                }
            }
        }
    }
}
