/*
 * Builds, outside composition, the content of a column-scoped container for a snack bar.
 */
package app.invoice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.zoho.invoicegenerator.R

/**
 * Card layout showing the snack bar message and its action.
 */
fun CardContent(
    snackBarData: SnackbarData,
    onClick: () -> Unit
): @Composable ColumnScope.() -> Unit {
    // The lambda captures snackBarData and onClick, and nothing is composed until a caller runs it
    // inside a ColumnScope.
    return {
        // SpaceBetween keeps the message at the start of the row and the action label at the end.
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimen(R.dimen.padding_15dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CustomSpacedText(snackBarData.visuals.message, textAlign = TextAlign.Center)
            // A null action label becomes an empty string, so the action text is still composed
            // and stays clickable even when it shows nothing.
            DisplayText(
                snackBarData.visuals.actionLabel ?: "",
                Modifier.clickable { onClick() },
                TextAlign.Center,
                MaterialTheme.colorScheme.secondary
            )
        }
    }
}
