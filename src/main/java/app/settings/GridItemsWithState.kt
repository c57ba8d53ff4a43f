/*
 * Renders the entry at idx through AppTile, bound to the shared height state, so that card follows
 * the common height. An idx outside the list throws from ArrayList.get.
 */
package app.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.model2.AppInfo
import java.util.ArrayList

class GridItemsWithState(
    private val items: ArrayList<AppInfo>,
    private val state: MutableState<Dp>
) {
    @Composable
    operator fun invoke(scope: BoxScope, idx: Int) {
        val item = items.get(idx)
        AppTile(item, state)
    }
}
