/*
 * Builds the other-apps screen in Compose. AppListContent returns a LazyListScope builder that
 * adds each section's title item and then its tiles, with gridItems handling the two-column
 * layouts and items placing one tile per row. AppTileContent draws a tile whose button carries an
 * AppTileButtonClick, which opens the app or its store page. The click and navigation handlers are
 * function objects, so a screen can hold one instance and pass it as an onClick lambda. The thin
 * wrappers at the top give the shared card, button and banner the parameter names this screen
 * uses.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.invoice.ui2.BorderedSurface
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.ScreenComponents
import app.invoice.ui2.StyledText
import app.invoice.ui2.TextButton
import app.invoice.ui2.showImage
import app.model2.AppInfo
import app.settings.ui.StoreLinks.getStoreIntent
import app.settings.ui.StoreLinks.logPromotionListEvent
import app.settings.ui.StoreLinks.logPromotionOpenEvent
import com.zoho.invoicegenerator.R

/*
 * The pieces of the "other apps" screen (AppPromoKt.kt) that it names and the tree holds only in
 * compiled form (SettingsLazyColumnBuilder, SettingsSectionLambdas, GridItems*, PairedItemRow) or
 * not at all.
 */

/** A flat card; clickable only when elevated. */
@Composable
fun InvoiceCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    elevated: Boolean,
    border: BorderStroke,
    content: @Composable () -> Unit
) = BorderedSurface(modifier, color = backgroundColor, elevated = elevated, border = border, content = content)

/**
 * Forwards to the shared TextButton, with backgroundColor given as its container colour.
 */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color,
    contentPadding: PaddingValues,
    onClick: () -> Unit
) = TextButton(text, modifier, containerColor = backgroundColor, textColor = textColor, contentPadding = contentPadding, onClick = onClick)

/**
 * Passes collapsible = false together with the scroll behaviour, and wires the back click to the
 * banner's dismiss action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitledSection(title: String, scrollBehavior: TopAppBarScrollBehavior, onBackClick: () -> Unit) =
    ScreenComponents.Banner(title, collapsible = false, scrollBehavior = scrollBehavior, onDismiss = onBackClick)

/**
 * Pops one destination off the back stack; popBackStack's Boolean result, which is false when
 * nothing was popped, is dropped.
 */
class NavigateBackClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/**
 * An app's button: opens the app when it is installed, else its store page; either way the
 * promotion event of that app is logged.
 */
class AppTileButtonClick(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val entry: AppInfo
) : () -> Unit {
    override fun invoke() {
        // getLaunchIntentForPackage returns null when the package has no launchable activity on
        // this device, and this click treats that as not installed.
        val launch = context.packageManager.getLaunchIntentForPackage(entry.code)
        try {
            if (launch != null) {
                logPromotionOpenEvent(entry.title)
                launcher.launch(launch)
            } else {
                logPromotionListEvent(entry.title)
                // Both launches go through the same launcher, so the screen gets one result
                // callback whether the app or the store page opened.
                launcher.launch(context.getStoreIntent(entry.code))
            }
        } catch (e: ActivityNotFoundException) {
            // The catch wraps both branches, so a failure to start either the app or the store
            // page ends in a toast with the exception's message.
            app.invoice.ui2.SnackBarToastHelper.showToast(context, e.message.orEmpty())
        }
    }
}

/** The compact tile's body: the icon, the name, the description and the button. */
class AppTileContent(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val entry: AppInfo
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(dimensionResource(R.dimen.common_layout_padding))) {
            // Using the same dimension for height and width keeps the icon square.
            showImage(Modifier.height(dimensionResource(R.dimen.padding_46dp)).width(dimensionResource(R.dimen.padding_46dp)), entry.icon)
            StyledText(entry.title)
            LineSpacedText(entry.description)
            // The label is install_button for every app; whether a tap opens the app or the store
            // is decided only at click time.
            TextButton(
                stringResource(R.string.install_button),
                onClick = AppTileButtonClick(context, launcher, entry),
                contentPadding = ButtonDefaults.TextButtonContentPadding
            )
        }
    }
}

/** One row of a two-column grid: items 2 × row and 2 × row + 1, a gap standing for a missing one. */
class GridRowContent(
    private val arrangement: Arrangement.Horizontal,
    private val indices: List<Int>,
    private val isTablet: Boolean,
    private val fillLastRow: Boolean,
    private val itemContent: @Composable BoxScope.(Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, row: Int) {
        Row(horizontalArrangement = arrangement) {
            // Example with five indices: row 2 asks for positions 4 and 5. Position 4 shows
            // indices[4]. Position 5 is past the end, so a weighted Spacer keeps the lone tile at
            // half width, unless fillLastRow lets the tile take the whole row. Every Box and
            // Spacer has weight 1, so the cells split the row equally. The item lambda gets the
            // value stored in indices, not the position.
            for (i in 0..1) {
                val index = 2 * row + i
                if (index < indices.size) {
                    Box(Modifier.weight(1f)) { itemContent(indices[index]) }
                } else if (!fillLastRow) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * The list of the "other apps" screen: its three sections, each under its title. The first is a
 * grid of compact tiles of one height; the others are grids on tablets and lists on phones.
 */
fun AppListContent(
    financeApps: List<AppInfo>,
    isTablet: Boolean,
    businessApps: List<AppInfo>,
    freeTools: List<AppInfo>,
    firstSectionHeight: MutableState<Dp>,
    otherSectionsHeight: MutableState<Dp>
): LazyListScope.() -> Unit = {
    item { SectionTitle(R.string.finance_apps_relevant_apps_title) }
    gridItems(financeApps.size, isTablet) { AppTile(financeApps[it], firstSectionHeight) }
    item { SectionTitle(R.string.finance_apps_cloud_software_title) }
    if (isTablet) {
        // On tablets the business apps go through gridItems with true and share
        // otherSectionsHeight; on phones each app is its own lazy item and gets no shared height.
        gridItems(businessApps.size, isTablet, true) { AppTileWithState(businessApps[it], otherSectionsHeight) }
    } else {
        items(businessApps.size) { AppTileWithState(businessApps[it]) }
    }
    item { SectionTitle(R.string.finance_free_tools_title) }
    if (isTablet) {
        gridItems(freeTools.size, isTablet, true) { AppTileWithState(freeTools[it], otherSectionsHeight) }
    } else {
        items(freeTools.size) { AppTileWithState(freeTools[it]) }
    }
}

/**
 * Takes a string resource id, resolves it during composition and pads it by the common layout
 * padding.
 */
@Composable
private fun SectionTitle(title: Int) {
    StyledText(stringResource(title), Modifier.padding(dimensionResource(R.dimen.common_layout_padding)))
}
