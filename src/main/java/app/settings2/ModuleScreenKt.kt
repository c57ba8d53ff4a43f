/*
 * Builds the main module screen: a header with a greeting and a settings button above a three-tab
 * pager that shows the invoice, item and customer lists. ModuleScreen collects the settings view
 * model's state and passes it to ModuleContent, which stacks the header over ModuleTabsScreen.
 * ModuleTabsScreen creates one PagerState and shares it between the tab row, which changes pages
 * on tap, and TabsContent, which renders the pages and reacts to page changes. TabsContent holds
 * the search query, the outstanding flag and the current tab index, which its back handler reads
 * to unwind focus, search and the flag before leaving the screen.
 */
package app.settings2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.zoho.invoicegenerator.R
import app.contacts.ui.ContactListScreen
import app.contacts.ui.CustomerListViewModel
import app.invoice.list.InvoiceListScreen
import app.invoice.list.InvoiceListViewModel
import app.itemlist.ItemListScreen
import app.itemlist.ItemsListViewModel
import utils.TrackScreen as ScreenTracker
import app.settings.ui.keyboardAsState
import app.ui.components.AppText
import app.ui.components.ClickableIcon
import app.ui.components.ResourceImage
import app.ui.theme.iconBackground
import app.ui.theme.textSizeResource
import kotlinx.coroutines.launch

/**
 * Right-aligns a single circular settings icon, and tapping it navigates to the settings route on
 * the same NavController.
 */
@Composable
fun SettingsSectionContent(
    navController: NavController,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        ClickableIcon(
            modifier = Modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.iconBackground),
            iconRes = R.drawable.ic_settings_icon,
            onClick = { navController.navigate(app.navigation.Screen.SettingsScreen.instance.route) }
        )
    }
}

@Composable
fun ModuleScreen(
    navController: NavController,
) {
    val settingsViewModel: SettingsViewModel = hiltViewModel()
    // Lifecycle-aware collection pauses while the lifecycle is below STARTED, so the greeting only
    // updates while the screen is visible.
    val state by settingsViewModel._uiState.collectAsStateWithLifecycle()
    ScreenTracker("more_modules_i_lite")
    // Keyed on the constant true, this effect runs once when the screen enters composition rather
    // than on every recomposition. Until the load finishes, the greeting shows whatever userName
    // the initial state holds.
    LaunchedEffect(true) { settingsViewModel.loadUserDetails() }
    ModuleContent(state, navController)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModuleContent(
    state: SettingsUiState, navController: NavController,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The box takes its size from the greeting row. The background image uses matchParentSize
        // so it fills that size without enlarging it, and cropping keeps it covering the area.
        Box(
            modifier = Modifier.background(SolidColor(MaterialTheme.colorScheme.onBackground))
        ) {
            ResourceImage(
                modifier = Modifier.matchParentSize(),
                drawableRes = R.drawable.invoice_details_bg,
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(TopAppBarDefaults.windowInsets)
                    .padding(
                        horizontal = dimensionResource(R.dimen.common_layout_padding),
                        vertical = dimensionResource(R.dimen.common_layout_padding)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The greeting takes 80% of the row width and leaves the rest for the
                // right-aligned settings icon. For example, 400dp of inner width gives the text
                // 320dp.
                AppText(
                    text = stringResource(R.string.hi_text) + " " + state.userName,
                    modifier = Modifier.fillMaxWidth(0.8f),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Start,
                    fontSize = textSizeResource(R.dimen.title_text_size)
                )
                SettingsSectionContent(navController)
            }
        }
        ModuleTabsScreen(navController)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModuleTabsScreen(
    navController: NavController,
) {
    // The page count of 3 must match the three tab labels in ModuleTabRow and the three branches
    // in TabsContent. A larger count would give pages that render nothing.
    val pagerState = rememberPagerState(pageCount = { 3 })
    ModuleTabRow(pagerState)
    TabsContent(navController, pagerState)
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ModuleTabRow(
    pagerState: PagerState,
) {
    val tabsText = listOf(
        stringResource(R.string.invoice_caps),
        stringResource(R.string.items_caps),
        stringResource(R.string.customer_caps)
    )
    // animateScrollToPage suspends, so tab clicks need a scope that is tied to this composition.
    val coroutineScope = rememberCoroutineScope()
    // Hide the soft keyboard while the user swipes between pages
    if (pagerState.isScrollInProgress) {
        LocalSoftwareKeyboardController.current?.hide()
    }
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primary)
            .windowInsetsPadding(TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal)),
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.secondary,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            if (tabPositions.isNotEmpty()) {
                // Clamps the page index to the last tab position so the indicator never reads past
                // the list; for example, page 3 with three tabs uses index 2. The isNotEmpty check
                // above prevents using a lastIndex of -1.
                val safeIndex = pagerState.currentPage.coerceAtMost(tabPositions.lastIndex)
                val currentTabPosition = tabPositions[safeIndex]
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(currentTabPosition),
                    height = dimensionResource(R.dimen.padding_2dp),
                    color = MaterialTheme.colorScheme.secondary
                )
            }
        },
        divider = {}
    ) {
        // Tapping a tab is the only way users change pages here, because swiping is disabled on
        // the pager below.
        tabsText.forEachIndexed { index, _ ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                },
                modifier = Modifier.wrapContentWidth(),
                text = {
                    Text(
                        text = tabsText[index],
                        fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                    )
                }
            )
        }
    }
    Divider(
        thickness = dimensionResource(R.dimen.padding_1dp),
        color = MaterialTheme.colorScheme.surface
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabsContent(
    navController: NavController, pagerState: PagerState,
) {
    val focusManager = LocalFocusManager.current
    // Read by the back handler, where an open keyboard takes priority over every other back
    // action.
    val isKeyboardVisible = keyboardAsState()
    // The view models are created here rather than inside each page. This lets the page-change
    // effect and the back handler call search on all three lists, and the same instances are
    // reused whenever a page is recomposed.
    val invoiceListViewModel: InvoiceListViewModel = hiltViewModel()
    val inventoryViewModel: ItemsListViewModel = hiltViewModel()
    val customerListViewModel: CustomerListViewModel = hiltViewModel()
    val searchQuery = remember { mutableStateOf("") }
    val isCustomerOutStandingVisible = remember { mutableStateOf(false) }
    // Mirrors pagerState.currentPage so the back handler knows which list to reset without reading
    // the pager.
    val tabState = remember { mutableStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on pagerState, the effect restarts only if a new state object is supplied. The
    // schedule call runs only when the screen starts on page 0.
    LaunchedEffect(pagerState) {
        if (pagerState.currentPage == 0) {
            invoiceListViewModel.executeScheduleApi()
        }
        // snapshotFlow emits the current page immediately and then on each change. Every emission
        // reruns the shared query against the list that just became visible.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            tabState.value = page
            // Each search runs in its own coroutine in the composition scope, so collect does not
            // wait for it before handling the next page change.
            coroutineScope.launch {
                when (page) {
                    0 -> invoiceListViewModel.search(searchQuery.value)
                    1 -> inventoryViewModel.search(searchQuery.value)
                    2 -> customerListViewModel.search(searchQuery.value)
                }
            }
        }
    }
    // User swipes are disabled, so pages change only through tab taps driving pagerState.
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        when (page) {
            // The same flag is passed to all three screens, under different parameter names, and
            // the back handler can reset it.
            0 -> InvoiceListScreen(
                invoiceListViewModel = invoiceListViewModel,
                showBottomSheet = isCustomerOutStandingVisible,
                navController = navController
            )
            1 -> ItemListScreen(
                itemsListViewModel = inventoryViewModel,
                shouldCollapseTopBar = isCustomerOutStandingVisible,
                navController = navController
            )
            2 -> ContactListScreen(
                customerListViewModel = customerListViewModel,
                shouldCollapseTopBar = isCustomerOutStandingVisible,
                navController = navController
            )
        }
    }
    // Back is handled in a fixed order: close the keyboard, then clear the search, then reset the
    // outstanding flag, and only then leave the screen. For example, with the keyboard open and a
    // query of "ab", the first press clears focus, the second clears the query, and the third pops
    // the back stack if the flag is false.
    BackHandler {
        if (isKeyboardVisible.value) {
            focusManager.clearFocus()
        } else if (searchQuery.value.isNotEmpty()) {
            searchQuery.value = ""
            // Only the list on the current tab is reset to an empty query. The other lists are
            // refreshed by the page-change effect when their tab is shown.
            when (tabState.value) {
                0 -> invoiceListViewModel.search("")
                1 -> inventoryViewModel.search("")
                2 -> customerListViewModel.search("")
            }
        } else if (isCustomerOutStandingVisible.value) {
            isCustomerOutStandingVisible.value = false
        } else {
            navController.popBackStack()
        }
    }
}
