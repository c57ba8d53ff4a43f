/*
 * Shows iconText as a single label inside a Column.
 */
package app.invoice.ui2

import app.invoice.ui2.DisplayText as labelText

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
internal fun TextContent(
    iconText: String
) {
    Column {
        labelText(iconText)
    }
}
