/*
 * Holds every argument of one TextContent call so the Compose runtime can run that call again with
 * a given Composer when the content must be recomposed. The stored values are replayed unchanged,
 * apart from the changed flags.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

class ButtonUpdateBlock(
    val text: String,
    val modifier: Modifier,
    val iconRes: Int?,
    val iconTint: ColorFilter?,
    val textColor: Color,
    val contentPadding: PaddingValues?,
    val textStyle: Int,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter i is not used; only the stored fields and the passed composer reach
     * TextContent.
     */
    override fun invoke(composer: Composer, i: Int) {
        val text = this.text
        val modifier = this.modifier
        val iconRes = this.iconRes
        val iconTint = this.iconTint
        val textColor = this.textColor
        val contentPadding = this.contentPadding
        val textStyle = this.textStyle
        // The lowest bit is set on the stored flags before they go through the runtime's
        // updateChangedFlags, and the result replaces the original value for this call.
        val changed = updateChangedFlags(this.changed or 1)
        val defaults = this.defaults
        TextContent(
            text = text,
            modifier = modifier,
            iconRes = iconRes,
            iconTint = iconTint,
            textColor = textColor,
            contentPadding = contentPadding,
            textStyle = textStyle,
            composer = composer,
            changed = changed,
            defaults = defaults
        )
    }
}
