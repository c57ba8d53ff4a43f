/*
 * Shows one end-aligned text button whose click first sets sbTemp to false and then calls
 * onDismissOrItemClick, so the shared flag is already cleared when the callback runs.
 */
package app.invoice.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.invoice.ui2.ButtonWithIcon as textButton

/**
 * End-aligned button row
 */
@Composable
internal fun ConfirmContent(
    title: String,
    onDismissOrItemClick: () -> Unit,
    sbTemp: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // The plain Modifier passed here means the button keeps its own size inside the full-width
        // row.
        textButton(
            title,
            Modifier,
            onClick = {
                sbTemp.value = false
                onDismissOrItemClick()
            }
        )
    }
}
