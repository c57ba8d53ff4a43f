/*
 * A composable function object that draws SelectionComponents.SelectionRadio with the stored
 * modifier, click callback and enabled flag. The call passes no selected state of its own.
 */
package app.invoice.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ClickableRowContent(
    private val changedBits: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectionComponents.SelectionRadio(
            modifier = modifier,
            onClick = onClick,
            enabled = enabled
        )
    }
}
