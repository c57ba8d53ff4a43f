/*
 * Stores a title, an optional trailing row action and the content, and composes them through
 * TitledSection when invoked with a Composer.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class SectionHeaderContent(
    val title: String,
    val viewAll: (@Composable RowScope.() -> Unit)?,
    val content: () -> Unit,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // viewAll may be null and is handed over as action unchanged. changed gets its lowest bit
        // set before updateChangedFlags.
        TitledSection(title = title, action = viewAll, content = content, composer = composer, changed = updateChangedFlags(changed or 1), defaults = defaults)
    }
}
