/*
 * Callable holder that renders the list entry at idx as an AppTileWithState with no shared height;
 * the scope argument is unused.
 */
package app.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model2.AppInfo
import java.util.ArrayList

class GridItemsPlain(
    private val items: ArrayList<AppInfo>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val item = items.get(idx)
        AppTileWithState(item)
    }
}
