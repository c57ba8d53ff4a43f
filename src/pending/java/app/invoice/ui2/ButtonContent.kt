/*
 * Captures an optional icon, a label, a color, a text style and an icon padding, and draws them as
 * the content of a button row with a given Composer. The icon, if present, gets padding only at
 * its end, taken from the iconPadding dimension resource.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

class ButtonContent(
            private val iconRes: Int?,
            private val text: String,
            private val color: Color,
            private val textStyle: z2.q_2,
    private val iconPadding: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, intValue: Int) {
        // If the bit test on intValue passes and the composer is skipping, it jumps to the group
        // end and emits nothing.
        if ((intValue and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The replaceable group wraps the optional icon so the composer can track it appearing or
        // disappearing, and the end call after it balances this start.
        composer.startReplaceableGroup(-1246968879)
        iconRes?.let {
            showImage(
                Modifier.padding(start = 0.dp, top = 0.dp, end = dimensionResource(iconPadding, composer, 0), bottom = 0.dp),
                it,
                null,
                null,
                composer,
                0,
                4,
            )
        }
        composer.endReplaceableGroup()
        ButtonText(text, color, null, textStyle, null, composer, 0, 20)
    }
}
