/*
 * Same behaviour as GridItemsPlain: renders the entry at idx as AppTileWithState without a height
 * state; the scope is ignored.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model2.AppInfo
import java.util.ArrayList

class GridItemsPlainAlt(
    private val items: ArrayList<AppInfo>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val item = items.get(idx)
        AppTileWithState(item)
    }
}
