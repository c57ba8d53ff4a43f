/*
 * Renders the entry at idx as AppTileWithState bound to the shared height state, pinning its card
 * once that state exceeds padding_0dp; the scope is unused.
 */
package app.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.model2.AppInfo
import java.util.ArrayList

class GridItemsWithStateAlt(
    private val items: ArrayList<AppInfo>,
    private val state: MutableState<Dp>
) {
    @Composable
    operator fun invoke(scope: BoxScope, idx: Int) {
        val item = items.get(idx)
        AppTileWithState(item, state)
    }
}
