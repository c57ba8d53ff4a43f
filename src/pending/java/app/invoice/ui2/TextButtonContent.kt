/*
 * Stores every argument of a ButtonWithIcon call, including optional leading and trailing icon
 * resources, the enabled state and the click handler, and replays that call with a supplied
 * Composer.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class TextButtonContent(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val leadingIconRes: Int?,
    private val trailingIconRes: Int?,
    private val textStyle: z2.q_2,
    private val buttonModifier: Modifier,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // The stored changedFlags have their lowest bit set before updateChangedFlags, and
        // defaultFlags goes through as given.
        ButtonWithIcon(
            text, modifier, color, leadingIconRes, trailingIconRes, textStyle, buttonModifier, enabled,
            onClick, composer, updateChangedFlags(changedFlags or 1), defaultFlags,
        )
    }
}
