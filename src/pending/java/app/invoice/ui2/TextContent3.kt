/*
 * Composable lambda object that forwards its captured text, modifier, colour, alignment, style,
 * spacing and line limit to ColoredText, with 1 ORed into changed and defaults passed unchanged.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TextContent3(val text: String, val modifier: Modifier,val color: Long,val alignment: Int,val style: z2.q_2,val letterSpacing: Long,val maxLines: Int,val changed: Int,val defaults: Int): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        TextComponentsKt.ColoredText(text,modifier,color,alignment,style,letterSpacing,maxLines,composer,androidx.compose.runtime.updateChangedFlags(changed or 1),defaults)
    }
}
