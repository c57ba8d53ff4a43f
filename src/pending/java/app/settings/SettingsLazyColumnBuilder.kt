/*
 * Fills the finance-apps lazy column with three titled sections in a fixed order: relevant apps,
 * cloud software and free tools. The relevant-apps section always goes through
 * FinanceAppsScreen.gridItems. The other two sections use gridItems only when isWide is true and
 * fall back to plain items otherwise. Each item factory receives its backing list and, in the grid
 * cases, a height state.
 */
package app.settings

import androidx.compose.runtime.MutableState
import composition.ComposableLambda
import lazy.DefaultItemLambda
import lazy.LazyListScope
import unit.Dp
import java.util.ArrayList

class SettingsLazyColumnBuilder(
    val sectionItems: ArrayList<*>,
    val isWide: Boolean,
    val gridItems: ArrayList<*>,
    val listItems: ArrayList<*>,
    val gridLayoutHeight: MutableState<Dp>,
    val listLayoutHeight: MutableState<Dp>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(SettingsSectionLambdas.relevantAppsTitleLambda)
        // sectionItems drives the relevant-apps grid together with gridLayoutHeight, and isWide is
        // passed on even though this branch is taken in both layouts.
        FinanceAppsScreen.gridItems(
            lazyColumn,
            sectionItems.size,
            isWide,
            ComposableLambda(
                1733608499,
                GridItemsWithState(sectionItems, gridLayoutHeight),
                true,
            ),
            4,
        )
        lazyColumn.item(SettingsSectionLambdas.cloudSoftwareTitleLambda)
        val contentPadding = DefaultItemLambda.INSTANCE
        // In the wide layout this section and the free-tools section receive the same
        // listLayoutHeight state, so a value written through either one is seen by both.
        if (isWide) {
            FinanceAppsScreen.gridItems(
                lazyColumn,
                gridItems.size,
                isWide,
                ComposableLambda(
                    -436814920,
                    GridItemsWithStateDefault(gridItems, listLayoutHeight),
                    true,
                ),
                20,
            )
        } else {
            lazyColumn.items(
                gridItems.size,
                contentPadding,
                ComposableLambda(
                    1569724319,
                    GridItemsPlain(gridItems),
                    true,
                ),
            )
        }
        lazyColumn.item(SettingsSectionLambdas.freeToolsTitleLambda)
        if (isWide) {
            FinanceAppsScreen.gridItems(
                lazyColumn,
                listItems.size,
                isWide,
                ComposableLambda(
                    1263153057,
                    GridItemsWithStateAlt(listItems, listLayoutHeight),
                    true,
                ),
                20,
            )
        } else {
            lazyColumn.items(
                listItems.size,
                contentPadding,
                ComposableLambda(
                    1107045832,
                    GridItemsPlainAlt(listItems),
                    true,
                ),
            )
        }
    }
}
