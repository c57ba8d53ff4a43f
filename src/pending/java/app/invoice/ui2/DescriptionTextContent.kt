/*
 * Holds a description resource, its text, a color and a modifier, and when invoked with a Composer
 * passes them to HorizontalDivider together with updateChangedFlags(1).
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class DescriptionTextContent(
            private val descriptionRes: Int,
            private val descriptionText: String,
            private val color: Color,
    private val modifier: Modifier,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        HorizontalDivider(descriptionRes, descriptionText, color, modifier, composer, updateChangedFlags(1))
    }
}
