/*
 * Builds the Compose pieces of a module list screen: the search bar with its filter or add button,
 * the empty and no-result states, a swipe-to-refresh wrapper, and the mapping from module name to
 * title string. The search field reads its text from a shared MutableStateFlow. It hands each
 * change to searchRequestHandling, and the IME search action to searchDebounceAction followed by
 * handleSearchScreenNavigation. The module string selects behaviour throughout. "invoice" gets a
 * filter drop-down and an indicator dot, and every other module navigates on with the current
 * text. titleResIdFor supplies the module name used in both the no-result sentence and the create
 * button label.
 */
package app.invoice.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.invoice.ui2.AppTextField
import app.invoice.ui2.FontWeightText
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.ShowImage
import app.invoice.ui2.TextButton
import app.invoice.ui2.VerticalSpacer
import app.settings.ui.NumberFormatUtil
import app.settings2.SettingsViewModel
import androidx.compose.ui.res.dimensionResource as dimen
import app.ui.theme.textSizeResource as dimenToSp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zoho.invoicegenerator.R
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Search bar of a module list: the search field, the filter (invoice) or add button with its
 * filter indicator dot, and the filter drop-down shown while [isFilterDropdownExpanded] is set.
 */
@Composable
fun SearchContent(
    module: String,
    navController: NavController,
    makeNetworkCall: MutableState<Boolean>,
    searchText: MutableStateFlow<String>,
    searchDebounceAction: () -> Any,
    isVoiceSearch: Boolean,
    viewModel: SettingsViewModel,
) {
    // Current search text collected from searchText while the lifecycle is at least started; each
    // emission recomposes the field and the clear icon that both read it.
    val langPref by searchText.collectAsStateWithLifecycle()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the drop-down flag survives recomposition; the same MutableState is handed to
    // FilterDropDownContent, so the drop-down content can also read or reset it.
    val isFilterDropdownExpanded = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Horizontal padding for the whole bar, read once and reused by the Row.
    val layoutPadding: Dp = dimen(R.dimen.common_layout_padding)

    // Children are bottom-aligned; the field takes 85% of the row width and the fixed 42dp button
    // sits after it.
    Row(
        modifier = Modifier.padding(horizontal = layoutPadding),
        verticalAlignment = Alignment.Bottom,
    ) {
        //search field
        AppTextField(
            modifier = Modifier.fillMaxWidth(0.85f),
            value = langPref,
            startPadding = dimen(R.dimen.padding_42dp),
            placeholder = stringResource(R.string.common_search_hint),
            placeholderColor = MaterialTheme.colorScheme.onSecondary,
            isShowBackground = true,
            textSize = dimenToSp(R.dimen.medium_text_size),
            shape = MaterialTheme.shapes.medium,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
            ),
            contentPadding = dimen(R.dimen.padding_5dp),
            containerColor = MaterialTheme.colorScheme.primary,
            hasFocus = false,
            onValueChange = { newLangPref ->
                searchRequestHandling(newLangPref, searchText, isVoiceSearch, searchDebounceAction)
            },
            leadingIcon = { ShowImage(image = R.drawable.ic_search_icon) },
            trailingContent = {
                SearchClearIconContent(langPref, focusManager, searchText, makeNetworkCall, searchDebounceAction)
            },
            onImeAction = {
                searchDebounceAction()
                handleSearchScreenNavigation(module, keyboardController)
            },
        )

        // Gap of padding_5dp between the search field and the button.
        VerticalSpacer(dimen(R.dimen.padding_5dp))

        // A Box rather than a plain Row, so the indicator dot can be drawn over the top-end corner
        // of the button.
        Box {
            // Modifier order matters here: clip comes first so the RectangleShape background and
            // the ripple are cut to the medium shape, and the inner padding comes last so it only
            // spaces the icon.
            Row(
                modifier = Modifier
                    .size(dimen(R.dimen.padding_42dp))
                    .clip(MaterialTheme.shapes.medium)
                    .border(
                        dimen(R.dimen.padding_1dp),
                        MaterialTheme.colorScheme.surface,
                        MaterialTheme.shapes.medium,
                    )
                    .background(MaterialTheme.colorScheme.primary, RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true),
                        onClick = {
                            focusManager.clearFocus()
                            // invoices open the filter drop-down, other modules go on with the search text
                            if (module == "invoice") {
                                // Setting the flag recomposes the bar, and the check further down
                                // then composes the DropdownMenu.
                                isFilterDropdownExpanded.value = true
                            } else {
                                // Passes langPref as read in this composition, i.e. whatever text
                                // the field currently shows.
                                defaultModuleSearchNavigation(navController, langPref, module)
                            }
                        },
                    )
                    .padding(horizontal = dimen(R.dimen.padding_5dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon matches the click action: a filter icon for "invoice", an add icon for
                // every other module.
                ShowImage(
                    image = if (module == "invoice") R.drawable.ic_filter else R.drawable.ic_add_without_bg_icon,
                )
            }
            // The dot needs both conditions: module "invoice" and showInvoiceFilterIndication set
            // in the view model's current UI state value.
            if (module == "invoice" && viewModel.uiStateFlow.value.showInvoiceFilterIndication) {
                // Aligned to the Box's top-end and inset 9dp from the top and end so it sits on
                // the button's corner.
                ShowImage(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = dimen(R.dimen.padding_9dp),
                            end = dimen(R.dimen.padding_9dp),
                        ),
                    image = R.drawable.ic_filter_indicator_dot,
                )
            }
        }

        // The menu is composed only while the flag is true, so expanded is always true when it
        // exists; closing means resetting the flag, which removes this Box.
        if (isFilterDropdownExpanded.value) {
            // A full-width Box placed after the button serves as the parent that the DropdownMenu
            // positions itself against.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
            ) {
                // PopupProperties(focusable = false) keeps the popup from taking focus; outside
                // taps reach onDismissRequest, which clears the flag.
                DropdownMenu(
                    expanded = isFilterDropdownExpanded.value,
                    onDismissRequest = { isFilterDropdownExpanded.value = false },
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.primary, RectangleShape),
                    properties = PopupProperties(focusable = false),
                    content = {
                        FilterDropDownContent(viewModel, searchDebounceAction, isFilterDropdownExpanded)
                    })
            }
        }
    }

    // Emitted after the Row, so the caller's layout places this gap below the search bar.
    VerticalSpacer(dimen(R.dimen.padding_5dp))
}

/**
 * Shown when a module list has nothing to show:
 * - `searchText.isNotEmpty()` → "no result" message naming the module.
 * - `searchText.isEmpty()`    → empty-state image, [emptyMessageRes] and a "create transaction" button.
 */
@Composable
fun EmptyOrNoResultState(
    searchText: String,
    module: String,
    emptyMessageRes: Int,
    onCreateClick: () -> Unit,
) {
    // The branch depends only on the typed text: with searchText "abc" and module "items" the
    // no-result sentence names "abc" and the item title; with an empty text the empty state is
    // shown instead.
    if (searchText.isNotEmpty()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            VerticalSpacer()
            Row(
                modifier = Modifier
                    .padding(dimen(R.dimen.common_layout_padding))
                    .padding(end = dimen(R.dimen.common_layout_inner_padding)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Search icon tinted with onPrimary and sized 40dp by 50dp.
                ShowImage(
                    modifier = Modifier.size(dimen(R.dimen.padding_40dp), dimen(R.dimen.padding_50dp)),
                    image = R.drawable.ic_search_icon,
                    tint = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
                )
                VerticalSpacer(dimen(R.dimen.padding_5dp))
                val terminology = NumberFormatUtil.decimalFormat
                // The title comes from titleResIdFor, so unknown modules fall back to the invoice
                // title.
                var moduleForTerminology: String? = stringResource(titleResIdFor(module))
                // The match is on the exact locale string: "en", "en_GB" and "en_CA" get a
                // lower-cased name, while "en_US" or "fr" keep the resource's own casing.
                val locale = Locale.getDefault()
                // English locales show the module name in lower case inside the sentence
                if (locale.toString() == "en" ||
                    locale.toString() == "en_GB" ||
                    locale.toString() == "en_CA"
                ) {
                    // Lower-cased using the same default locale's case rules.
                    moduleForTerminology = moduleForTerminology?.lowercase(locale)
                }
                // search_no_result takes two format arguments in order: the search text, then the
                // module name.
                LineSpacedText(
                    text = stringResource(
                        R.string.search_no_result,
                        searchText,
                        moduleForTerminology ?: ""
                    )
                )
            }
        }
    } else {
        //show the empty in match as per selection
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top gap of 30dp before the empty-state image.
            VerticalSpacer(dimen(R.dimen.padding_30dp))
            // 200dp square image, shifted right by its 50dp start padding.
            ShowImage(
                modifier = Modifier
                    .padding(start = dimen(R.dimen.padding_50dp))
                    .size(dimen(R.dimen.padding_200dp), dimen(R.dimen.padding_200dp)),
                image = R.drawable.ic_common_empty_state,
            )
            // Message comes from the caller's resource id and is centred with horizontal layout
            // padding.
            FontWeightText(
                stringResource(emptyMessageRes),
                modifier = Modifier.padding(horizontal = dimen(R.dimen.common_layout_padding)),
                textAlign = TextAlign.Center,
                fontSize = dimenToSp(R.dimen.extra_large_text_size),
                lineHeight = dimenToSp(R.dimen.text_size_22sp),
            )
            VerticalSpacer()
            // The label's argument is the module title as the resource gives it, without the
            // lower-casing applied to the no-result sentence; onCreateClick is passed through
            // unchanged.
            TextButton(
                text = stringResource(R.string.create_transaction_label, stringResource(titleResIdFor(module))),
                contentPadding = PaddingValues(
                    horizontal = dimen(R.dimen.padding_20dp),
                    vertical = dimen(R.dimen.padding_13dp),
                ),
                onClick = onCreateClick,
            )
        }
    }
}

/**
 * Swipe-to-refresh wrapper around a module's [content]; a swipe calls [onRefreshClick].
 */
@Composable
fun ModuleActionSheet(
    module: String,
    isMenuSelected: Boolean,
    sheetVisisble: Boolean,
    onRefreshClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Created once with isRefreshing false, and nothing in this function sets it to true.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = false)
    // Swiping works only while sheetVisisble is true. The indicator is GridItem(module), which
    // shows none for the autocomplete lists.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = { onRefreshClick() },
        swipeEnabled = sheetVisisble,
        indicator = { state, trigger -> GridItem(module, state, trigger) },
        clipIndicatorToPadding = false,
    ) {
        // Content stays visible when isMenuSelected is true or no refresh is in progress; it is
        // hidden only while refreshing with the menu unselected.
        if (isMenuSelected || !swipeRefreshState.isRefreshing) {
            content()
        }
    }
}

/** Module-name → string-resource id of the module's title; invoice for anything else. */
@androidx.annotation.StringRes
fun titleResIdFor(module: String): Int = when (module) {
    "customer_auto_complete",
    "contacts",
    -> R.string.common_customer

    "items",
    "item_auto_complete",
    -> R.string.common_item

    "invoice" -> R.string.common_Invoice

    else -> R.string.common_Invoice
}
