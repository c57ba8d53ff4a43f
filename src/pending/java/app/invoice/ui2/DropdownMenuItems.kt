package app.invoice.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

class DropdownMenuItems(
    val items: List<String>,
    val onItemSelected: (String) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Emits one clickable row per item, in list order; an empty list emits nothing.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when, of the 0x51 bits, just 0x10 is set and the composer is skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            for (item in items) {
                val text = z0.f_2.c(-1652601768, ItemText(item), composer)
                composer.startReplaceGroup(1492124387)
                val onItemSelected = this.onItemSelected
                val invalid = composer.changed(onItemSelected) or composer.changed(item)
                var action = composer.rememberedValue()
                // The click action is rebuilt only when the callback or item changes; otherwise
                // the remembered instance is reused.
                if (invalid || action === Composer.Empty) {
                    action = DropdownItemAction(item, onItemSelected)
                    composer.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = action as () -> Unit
                composer.endReplaceGroup()
                p0.v_2.b(text, onClick, null, false, null, null, composer, 6)
            }
        }
    }
}
