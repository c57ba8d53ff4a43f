/*
 * Builds the Compose screen for picking either a customer or an item, depending on
 * viewModel.module. The view model's paged autoCompleteItems flow feeds a LazyColumn, and the
 * refresh load state decides whether a shimmer, an empty-list message, the list, or the list with
 * an error screen over it is shown. While the screen is composed, an observer watches the
 * "entity_id" key in the previous back-stack entry's savedStateHandle. Item rows read their
 * quantity from viewModel.quantities and send edits through an ItemQuantityUpdater. A bottom bar
 * slides in whenever SelectionStateCheck reports true, and the content above it is padded by the
 * same flag.
 */
package app.autocomplete

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.accounterror.ErrorScreen
import id.AutoCompleteObj
import app.contacts.ui.CustomerRow
import app.customer.CustomerListObj
import app.error.state.ErrorState
import app.invoice.search.EmptyListMessageContent
import app.invoice.search.SearchContent as SearchHeader
import app.invoice.search.ModuleActionSheet as SearchResultList
import app.invoice.ui2.HorizontalDivider as AppDivider
import app.invoice.ui2.VerticalSpacer as AppSpacer
import app.invoice.ui2.LineSpacedText as AppText
import app.invoice.ui2.AppTopBar
import app.invoice.ui2.InvoiceTextField
import app.ui.theme.textSizeResource as textUnitResource
import app.model.item.ItemListObj
import app.settings2.SettingsViewModel
import app.ui.invoice.ShimmerScreen as ShimmerList
import app.ui.invoice.isBottomNavRoute
import app.settings.ui.TrackScreen as ScreenTracker
import app.util.toBigDecimalOrZero
import com.google.gson.Gson
import com.zoho.invoicegenerator.R
import java.math.BigDecimal
import app.autocomplete.CloseWithoutSelectionAction as TopBarBackAction
import app.autocomplete.CloseWithoutSelectionAltAction as SystemBackAction
import app.autocomplete.ContactSelectionAction as ForwardingClickAction
import app.autocomplete.QueryTextHandler as ItemQuantityUpdater
import app.autocomplete.QueryChangeHandler as QuantityInputHandler

@Composable
fun AutoCompleteScreen(
    navController: NavController,
    viewModel: AutoCompleteViewModel
) {
    val module = viewModel.module
    // Collecting here ties the paged flow to this composition, so load state and item count
    // recompose the branches below.
    val lazyItems = viewModel.autoCompleteItems.collectAsLazyPagingItems()
    val prevBackStackEntry = navController.previousBackStackEntry
    val savedStateHandle = prevBackStackEntry?.savedStateHandle
    val context = LocalContext.current
    // The tracked screen name depends only on whether the module is the customer picker; every
    // other module is tracked as the item autocomplete.
    ScreenTracker(if (module == "customer_auto_complete") "contact_autocomplete" else "item_autocomplete")

    // With no previous back-stack entry this is null and no observer is registered, so a value
    // written under "entity_id" is never picked up.
    val entityIdData = savedStateHandle?.getLiveData<String>("entity_id")
    if (entityIdData != null) {
        val lifecycleOwner = LocalLifecycleOwner.current
        val newItemSelected = AutoCompleteSelectionHandler(
            viewModel,
            context, navController,
            savedStateHandle,
        )
        // Keying on both the LiveData and the lifecycle owner re-registers the observer when
        // either changes, and onDispose removes the old one so observers never pile up on
        // recomposition.
        DisposableEffect(entityIdData, lifecycleOwner) {
            val observer = Observer(newItemSelected)
            entityIdData.observe(
                lifecycleOwner,
                observer
            )
            onDispose { entityIdData.removeObserver(observer) }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        val showBottomBar = remember {
            // derivedStateOf recomputes only when state read inside invoke changes, and the result
            // is cast to Boolean, so invoke must return a Boolean or the cast throws.
            derivedStateOf { SelectionStateCheck(viewModel, 0).invoke() as Boolean }
        }
        // Leave room for the bottom bar while it is shown
        Column(
            modifier = if (showBottomBar.value) {
                // Matches the space taken by the animated bottom bar so the last rows are not
                // hidden beneath it.
                Modifier.padding(bottom = dimensionResource(R.dimen.padding_60dp))
            } else {
                Modifier
            }
        ) {
            val title = if (module == "customer_auto_complete") {
                stringResource(R.string.select_customer_label)
            } else {
                stringResource(R.string.select_item_label)
            }
            AppTopBar(
                title = title,
                onBackClick = TopBarBackAction(context, navController, viewModel)
            )

            val searchQuery = viewModel.searchQuery
            val getFilteredList = viewModel::getFilteredList
            // Remembered so the search header's open or closed state survives recomposition; it
            // always starts as false.
            val isSearchActive = remember { mutableStateOf(false) }
            val settingsViewModel = androidx.hilt.navigation.compose.hiltViewModel<SettingsViewModel>()
            // Hoisted out of the list branches so the scroll position is kept when the screen
            // leaves and re-enters the populated branch.
            val listState = rememberLazyListState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
                    .windowInsetsPadding(NavigationBarDefaults.windowInsets.only(WindowInsetsSides.Bottom))
                    .padding(top = dimensionResource(R.dimen.padding_15dp))
            ) {
                SearchHeader(
                    module,
                    navController,
                    isSearchActive,
                    searchQuery,
                    getFilteredList,
                    true,
                    settingsViewModel
                )
                Box(modifier = Modifier.fillMaxSize()) {
                    // A shimmer appears only for a refresh with nothing loaded yet; a refresh over
                    // existing items takes the last branch and passes the loading flag instead.
                    if (lazyItems.loadState.refresh is LoadState.Loading && lazyItems.itemCount == 0) {
                        ShimmerList(module != "items", true)
                    } else if (lazyItems.itemCount == 0 && lazyItems.loadState.refresh !is LoadState.Error) {
                        val queryState = searchQuery.collectAsStateWithLifecycle()
                        SearchResultList(module, false, false, { getFilteredList() }) {
                            EmptyListMessageContent(module, settingsViewModel, queryState, navController)
                        }
                    } else {
                        SearchResultList(
                            module,
                            lazyItems.loadState.refresh is LoadState.Loading,
                            false,
                            { getFilteredList() }
                        ) {
                            LazyColumn(state = listState) {
                                // Reading lazyItems[index] lets paging load further pages as rows
                                // come into view; null placeholders render nothing.
                                items(lazyItems.itemCount) { index ->
                                    lazyItems[index]?.let { item ->
                                        AutoCompleteContent(module, item, navController, viewModel)
                                    }
                                }
                            }
                        }
                        // Only a refresh error is shown here, and it is drawn after the list in
                        // the same Box, so it sits on top of any rows already shown.
                        val errorState = lazyItems.loadState.refresh as? LoadState.Error
                        val errorMessage = errorState?.error?.localizedMessage
                        if (errorMessage != null) {
                            // The error message carries the server's JSON error body
                            val error: ErrorState = Gson().fromJson(errorMessage, ErrorState::class.java)
                            ErrorScreen(error.errorCode, error.message, navController, {})
                        }
                    }
                }
            }
        }
        // Declared inside the outer Box so its BoxScope alignment can pin it to the bottom above
        // the content.
        AnimatedSearchBar(viewModel, showBottomBar.value, navController)
    }
    // System back uses SystemBackAction, which differs from the top bar's TopBarBackAction.
    BackHandler(onBack = SystemBackAction(context, navController, viewModel))
}

@Composable
fun AutoCompleteContent(
    module: String,
    item: AutoCompleteObj,
    navController: NavController,
    viewModel: AutoCompleteViewModel
) {
    val context = LocalContext.current
    // A module other than the two listed renders nothing for the row.
    when (module) {
        "customer_auto_complete" -> {
            // Missing email or mobile become empty strings, and the row is never marked selected
            // because picking a row forwards the choice through ForwardingClickAction.
            CustomerRow(
                customer = CustomerListObj(
                    contactId = item.id,
                    contactName = item.name,
                    email = item.email ?: "",
                    mobile = item.mobile ?: ""
                ),
                isSelected = false,
                false,
                onItemClick = ForwardingClickAction(context, navController, item)
            )
        }

        "item_auto_complete" -> {
            ItemRow(
                item = ItemListObj(
                    itemId = item.id,
                    itemName = item.name,
                    salesRateFormatted = item.rate
                ),
                viewModel = viewModel
            )
        }

    }


}

@Composable
fun BoxScope.AnimatedSearchBar(viewModel: AutoCompleteViewModel, visible: Boolean, navController: NavController) {
    val context = LocalContext.current
    // Before the back-stack flow emits, the route is null, and isBottomNavRoute receives null on
    // the first frame.
    val curRoute = navController.currentBackStackEntryFlow.collectAsState(initial = null).value?.destination?.route

    // Bottom-nav routes take only the bottom navigation-bar inset; other routes apply the full
    // default insets.
    val windowInsets = if (isBottomNavRoute(curRoute)) {
        NavigationBarDefaults.windowInsets.only(WindowInsetsSides.Bottom)
    } else {
        NavigationBarDefaults.windowInsets
    }

    AnimatedVisibility(
        visible,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = slideInVertically(animationSpec = tween(durationMillis = 400)) { it },
        exit = slideOutVertically(animationSpec = tween(durationMillis = 400)) { it },
    ) {
        AutoCompleteBottomBar(windowInsets, viewModel, context, navController)
    }
}

@Composable
fun AmountText(amount: MutableState<String>, quantityUpdater: ItemQuantityUpdater) {
    val target = toBigDecimalOrZero(amount.value)
    // A positive value is shown as typed. Zero or less gives an empty field, so the "0"
    // placeholder appears; for example "2.5" displays while "0" shows the placeholder.
    val fromText = if (target > BigDecimal.ZERO) amount.value else ""
    val fontSize = textUnitResource(R.dimen.medium_text_size)
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Decimal,
        imeAction = ImeAction.Done
    )
    // Any non-zero value, negative included, uses the secondary colour; zero falls back to the
    // surface colour.
    val textColor = if (toBigDecimalOrZero(amount.value).compareTo(BigDecimal.ZERO) != 0) {
        MaterialTheme.colorScheme.secondary
    } else {
        MaterialTheme.colorScheme.surface
    }
    val fieldHeight = dimensionResource(R.dimen.padding_40dp)
    // The handler is rebuilt only when a different updater instance is passed, and it writes edits
    // into the same MutableState the buttons use.
    val onValueChange = remember(quantityUpdater) {
        QuantityInputHandler(amount, quantityUpdater)
    }

    InvoiceTextField(
        modifier = Modifier,
        value = fromText,
        onValueChange = onValueChange,
        leadingIcon = { QuantityDecreaseButton(amount, quantityUpdater) },
        trailingIcon = { QuantityIncreaseButton(amount, quantityUpdater) },
        placeholder = "0",
        fontSize = fontSize,
        keyboardOptions = keyboardOptions,
        textAlign = TextAlign.Center,
        height = fieldHeight,
        contentAlignment = Alignment.Center,
        textColor = textColor,
    )


}

@Composable
fun ItemRow(
    item: ItemListObj,
    viewModel: AutoCompleteViewModel
) {
    // Used both in the rate × quantity line and the right-hand rate; a null rate shows as 0 in
    // both.
    val rate = item.salesRateFormatted
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                horizontal = dimensionResource(R.dimen.common_layout_padding),
                vertical = dimensionResource(R.dimen.common_layout_inner_padding)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered per row, but it is overwritten from viewModel.quantities below on every
        // composition, so the view model's map is what actually holds the quantity.
        val amount = remember {
            mutableStateOf(item.itemQuantity)
        }
        AppSpacer(dimensionResource(R.dimen.padding_5dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.SpaceBetween) {
                // The name takes 60% of the row width and wraps to at most two lines, leaving room
                // for the rate and quantity column.
                AppText(
                    text = item.itemName ?: "",
                    modifier = Modifier.fillMaxWidth(0.6f),
                    fontSize = textUnitResource(R.dimen.large_text_size),
                    letterSpacing = (-0.3).sp,
                    maxLines = 2
                )
                AppSpacer(dimensionResource(R.dimen.padding_2dp))
                AppText(
                    text = "${rate ?: 0} * ${amount.value}",
                    color = MaterialTheme.colorScheme.onSecondary
                )
            }
            AppSpacer(dimensionResource(R.dimen.padding_5dp))
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End
            ) {
                AppText(
                    text = rate ?: "0",
                    fontSize = textUnitResource(R.dimen.large_text_size),
                    letterSpacing = (-0.3).sp
                )
                AppSpacer(dimensionResource(R.dimen.padding_7dp))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // For an itemId mapped to "3", the field shows "3". An absent key, or a key
                    // mapped to null through the elvis below, gives "0".
                    val quantity = if (viewModel.quantities.containsKey(item.itemId)) {
                        viewModel.quantities[item.itemId]
                    } else {
                        "0"
                    }
                    amount.value = quantity ?: "0"
                    // A new ItemQuantityUpdater is created for this row on each composition and
                    // handed to the text field and its plus and minus buttons.
                    AmountText(amount, ItemQuantityUpdater(viewModel, item))
                }
            }
        }
    }
    // Drawn after the Row, so each item is followed by a divider, including the last one.
    AppDivider()


}
