/*
 * Builds the screen that promotes other apps. AppsScreen puts AppList in a Scaffold whose top bar
 * is tied to list scrolling through nestedScroll. AppList gathers three groups of AppInfo entries
 * and hands them, with two Dp states, to a LazyColumn, and gridItems lays indices out two per row.
 * Each tile is an InvoiceCard; tiles that share one MutableState<Dp> are forced to its height once
 * it exceeds the padding_0dp dimension. An install lookup picks the button label, and the device
 * time zone decides whether one extra entry is listed.
 */
package app.settings

import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.invoice.ui2.LineSpacedText as DescriptionText
import app.invoice.ui2.HorizontalSpacer
import app.invoice.ui2.showImage as ResourceImage
import app.invoice.ui2.StyledText as TitleText
import app.ui.theme.textSizeResource as fontSizeResource
import app.model2.AppInfo
import app.settings.ui.NoOpActivityResultHandler
import app.settings.ui.ScreenTracker2
import com.zoho.invoicegenerator.R
import java.util.ArrayList
import java.util.TimeZone

/**
 * Card for one entry, with its contents drawn by AppTileContent. The card reports its size changes
 * to AppTileSizeListener, which is remembered per density only and given the shared cardHeight
 * state.
 */
@Composable
fun AppTile(entry: AppInfo, cardHeight: MutableState<Dp>?) {
    // The launcher starts the activity for the tile; its result goes to NoOpActivityResultHandler.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        NoOpActivityResultHandler()
    )
    val ctx = LocalContext.current
    val density = LocalDensity.current
    val padding = dimensionResource(R.dimen.padding_5dp)
    val modifier = Modifier.padding(padding)
    val onPositioned = remember(density) { AppTileSizeListener(density, cardHeight) }
    val measuredModifier = modifier.onSizeChanged(onPositioned)
    // A null cardHeight, or one not above the padding_0dp dimension, leaves the card at its
    // natural height. Only a larger value pins the card to that height.
    val fixedHeight = cardHeight != null && cardHeight.value > dimensionResource(R.dimen.padding_0dp)
    InvoiceCard(
        modifier = if (fixedHeight) measuredModifier.height(cardHeight!!.value) else measuredModifier,
        backgroundColor = MaterialTheme.colorScheme.primary,
        elevated = false,
        border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Transparent),
    ) {
        // AppTileContent is built as an object and then invoked at once to emit the card body.
        AppTileContent(ctx, launcher, entry)()
    }
}

/**
 * Full-width card laid out inline: icon, a title and description column taking 0.7 of the
 * remaining width, and an open or install button. Height sharing works as in AppTile.
 */
@Composable
fun AppTileWithState(entry: AppInfo, cardHeight: MutableState<Dp>? = null) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val padding = dimensionResource(R.dimen.padding_5dp)
    val modifier = Modifier.padding(padding).fillMaxWidth(1.0f)
    // Keyed on both density and cardHeight, so a different state object gets a fresh listener.
    val onPositioned = remember(density, cardHeight) { AppTileWithStateSizeListener(density, cardHeight) }
    val measuredModifier = modifier.onSizeChanged(onPositioned)
    val fixedHeight = cardHeight != null && cardHeight.value > dimensionResource(R.dimen.padding_0dp)
    InvoiceCard(
        modifier = if (fixedHeight) measuredModifier.height(cardHeight!!.value) else measuredModifier,
        backgroundColor = MaterialTheme.colorScheme.primary,
        elevated = false,
        border = BorderStroke(dimensionResource(R.dimen.padding_0dp), Color.Transparent),
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(R.dimen.common_layout_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ResourceImage(
                Modifier
                    .height(dimensionResource(R.dimen.padding_46dp))
                    .width(dimensionResource(R.dimen.padding_46dp))
                    .fillMaxWidth(0.1f),
                entry.icon
            )
            HorizontalSpacer()
            Column(modifier = Modifier.fillMaxWidth(0.7f)) {
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TitleText(entry.title)
                    // Only a tile whose title equals this exact string shows the free label image;
                    // a changed title loses the label.
                    if (entry.title == "Zoho Invoice") {
                        HorizontalSpacer(dimensionResource(R.dimen.padding_5dp))
                        ResourceImage(
                            Modifier
                                .height(dimensionResource(R.dimen.padding_25dp))
                                .width(dimensionResource(R.dimen.padding_50dp)),
                            R.drawable.ic_free_label
                        )
                    }
                }
                DescriptionText(entry.description, fontSize = fontSizeResource(R.dimen.small_text_size))
            }
            HorizontalSpacer(dimensionResource(R.dimen.padding_5dp))
            Row {
                // Remembered inside this Row, so each tile keeps its own launcher.
                val launcher = rememberLauncherForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    NoOpActivityResultHandler()
                )
                // The entry's code is treated as an Android package name for the installed-app
                // lookup.
                val packageName = entry.code
                var installed = false
                // Installed apps are only looked up below Android 11; newer versions always show the install label.
                if (Build.VERSION.SDK_INT < 30) {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; catching it leaves installed false, so the install label is
                    // shown.
                    try {
                        context.packageManager.getPackageInfo(packageName, 0)
                        installed = true
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                }
                val buttonText = if (installed) {
                    stringResource(R.string.open_button)
                } else {
                    stringResource(R.string.install_button)
                }
                val backgroundColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.1f)
                val textColor = MaterialTheme.colorScheme.secondary
                val buttonPadding = dimensionResource(R.dimen.padding_5dp)
                // The click handler gets the context, this tile's launcher and the entry.
                ActionButton(
                    text = buttonText,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                    contentPadding = PaddingValues(buttonPadding, buttonPadding, buttonPadding, buttonPadding),
                    onClick = AppTileButtonClick(context, launcher, entry)
                )
            }
        }
    }
}

/**
 * Builds the app groups and renders them as a padded lazy grid through AppListContent.
 */
@Composable
fun AppList() {
    val ctx = LocalContext.current

    // The lists are plain ArrayLists built in the composable body, so they are rebuilt, and their
    // strings reloaded, on every recomposition.
    val financeApps = ArrayList<AppInfo>()
    financeApps.add(AppInfo(
        icon = R.drawable.ic_invoice_icon,
        description = ctx.getString(R.string.zoho_invoice_description),
        title = "Zoho Invoice",
        code = "com.zoho.invoice"
    ))
    financeApps.add(AppInfo(
        icon = R.drawable.ic_books_icon,
        description = ctx.getString(R.string.zoho_books_description),
        title = "Zoho Books",
        code = "com.zoho.books"
    ))
    val businessApps = ArrayList<AppInfo>()
    businessApps.add(AppInfo(
        icon = R.drawable.ic_inventory_icon,
        description = ctx.getString(R.string.zoho_inventory_description),
        title = "Zoho Inventory",
        code = "com.zoho.inventory"
    ))
    businessApps.add(AppInfo(
        icon = R.drawable.ic_billing_icon,
        description = ctx.getString(R.string.zoho_billing_description),
        title = "Zoho Billing",
        code = "com.zoho.zsm"
    ))
    businessApps.add(AppInfo(
        icon = R.drawable.ic_expense_icon,
        description = ctx.getString(R.string.zoho_expense_description),
        title = "Zoho Expense",
        code = "com.zoho.expense"
    ))
    // The id is matched exactly against the zone names below; any other zone, including an
    // equivalent alias, adds nothing.
    val tz = TimeZone.getDefault().id
    // Solo is only offered in North American time zones
    if (!TextUtils.isEmpty(tz) && tz != null) {
        when (tz) {
            "America/Phoenix", "America/Los_Angeles", "America/New_York", "America/Edmonton", "America/Halifax", "America/Chicago", "America/Anchorage", "America/Winnipeg", "America/Vancouver", "America/Denver", "America/Regina", "America/Toronto", "Pacific/Honolulu" -> {
                businessApps.add(AppInfo(
                    icon = R.drawable.ic_solo_app_icon,
                    description = ctx.getString(R.string.solo_app_description),
                    title = "Solo",
                    code = "com.zoho.solopreneur"
                ))
            }
        }
    }
    val freeTools = ArrayList<AppInfo>()
    freeTools.add(AppInfo(
        icon = R.drawable.ic_daybook_icon,
        description = ctx.getString(R.string.zoho_daybook_description),
        title = "Zoho Daybook",
        code = "com.zoho.daybook"
    ))
    freeTools.add(AppInfo(
        icon = R.drawable.ic_estimate_generator_icon,
        description = ctx.getString(R.string.zoho_estimategenerator_description),
        title = "Free Estimate Generator",
        code = "com.zoho.estimategenerator"
    ))
    freeTools.add(AppInfo(
        icon = R.drawable.ic_po_generator_icon,
        description = ctx.getString(R.string.zoho_pogenerator_description),
        title = "Free Purchase Order Generator",
        code = "com.zoho.purchaseordergenerator"
    ))
    freeTools.add(AppInfo(
        icon = R.drawable.ic_stock_tracking_icon,
        description = ctx.getString(R.string.zoho_inventorystocktracker_description),
        title = "Inventory Stock Tracker",
        code = "com.zoho.stocktracker"
    ))
    // Read from a boolean resource, so the value follows the device's resource qualifiers.
    val isTablet = ctx.resources.getBoolean(R.bool.isTablet)
    // Both Dp states start at 0.dp, so cards bound to them keep their natural height until a
    // larger height is stored.
    val WIDTH_DP = remember { mutableStateOf(0.dp) }
    val onWidth = remember { mutableStateOf(0.dp) }
    val padding = dimensionResource(R.dimen.common_layout_inner_padding)
    // The bottom padding adds the navigation bar inset to the normal padding, so the last row is
    // not drawn under the system bar.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + padding

    LazyColumn(
        contentPadding = PaddingValues(padding, padding, padding, bottomPadding),
        content = AppListContent(financeApps, isTablet, businessApps, freeTools, onWidth, WIDTH_DP)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppsScreen(navController: NavController) {
    // This call sits in the composable body, so it runs on every recomposition of AppsScreen, not
    // only once.
    ScreenTracker2.track("finance_apps")
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TitledSection(
                title = stringResource(R.string.zoho_apps_title),
                scrollBehavior = scrollBehavior,
                onBackClick = NavigateBackClick(navController)
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Innerpadding from the Scaffold keeps the list below the top bar.
            AppList()
        }
    }
}

/**
 * Adds count items to a LazyColumn as rows of two cells; GridRowContent decides per row which
 * indices it draws and how the last row is filled.
 */
fun LazyListScope.gridItems(
    count: Int,
    isTablet: Boolean,
    fillLastRow: Boolean = false,
    itemContent: @Composable BoxScope.(Int) -> Unit
) {
    val indices = ArrayList<Int>(count)
    for (index in 0 until count) {
        indices.add(index)
    }
    // two items per row
    val rows = if (!indices.isEmpty()) (indices.size - 1) / 2 + 1 else 0
    // Each lazy item is a whole row; GridRowContent gets the full index list and the row index,
    // and this LazyItemScope is passed through to it.
    items(rows) { rowIndex ->
        GridRowContent(Arrangement.Start, indices, isTablet, fillLastRow, itemContent)(this, rowIndex)
    }
}
