/*
 * A composable function object that renders SelectionComponents.CheckboxRow. The checked value is
 * passed as selected and padding as contentPadding. The title and optional description go through
 * as they are, and the check-change callback is passed on unchanged.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class CheckboxRowContent(
    private val checked: Boolean,
    private val title: String,
    private val padding: PaddingValues?,
    private val description: String?,
    private val onCheckChanged: (() -> Unit),
    private val changedBits: Int,
    private val defaultBits: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectionComponents.CheckboxRow(
            selected = checked,
            title = title,
            contentPadding = padding,
            description = description,
            onCheckChanged = onCheckChanged
        )
    }
}
