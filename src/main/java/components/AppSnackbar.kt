/*
 * With a null actionLabel the action slot gets null, so no button shows. A click runs onAction
 * before performAction, which closes the snackbar and makes its showSnackbar call return
 * ActionPerformed.
 */
package components

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** A snackbar with its message and, when it has one, an action button that runs onAction. */
@Composable
fun AppSnackbar(snackbarData: SnackbarData, onAction: () -> Unit) {
    val actionLabel = snackbarData.visuals.actionLabel
    Snackbar(
        action = actionLabel?.let { label ->
            {
                TextButton(onClick = {
                    onAction()
                    snackbarData.performAction()
                }) { Text(label) }
            }
        }
    ) { Text(snackbarData.visuals.message) }
}
