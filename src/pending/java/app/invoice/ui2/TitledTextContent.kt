/*
 * Composable lambda object that forwards its captured text, modifier, colour and style to
 * StyledText, ORing 1 into the changed flags and passing defaults through.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TitledTextContent(val text: String, val modifier: Modifier, val color: Int, val style: n2.j0_2, val changed: Int, val defaults: Int): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        TextComponentsKt.StyledText(text,modifier,color,style,composer,androidx.compose.runtime.updateChangedFlags(changed or 1),defaults)
    }
}
