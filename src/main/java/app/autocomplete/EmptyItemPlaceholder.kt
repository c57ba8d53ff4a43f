/*
 * A lazy-list item body that draws nothing. When the changed flags match the tested pattern and
 * the composer is skipping, it skips the group; otherwise it opens and closes an empty group.
 */
package app.autocomplete

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class EmptyItemPlaceholder : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-400259796)
            composer.endReplaceableGroup()
        }
    }
}
