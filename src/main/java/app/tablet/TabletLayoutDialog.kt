/*
 * Shows a message about the tablet layout that can't be cancelled, and its button records in the
 * app's preferences that the prompt was shown.
 */
package app.tablet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.edit
import app.invoice.ui2.showMessageDialog
import app.prefs.getPreferences
import com.zoho.invoicegenerator.R

/**
 * Tells a tablet user once that the app now has a tablet layout; OK stores that it was shown.
 */
@Composable
fun TabletLayoutDialog() {
    // The button callback runs outside composition and can't read LocalContext, so the context is
    // captured here.
    val context = LocalContext.current
    // Starts true each time this enters composition; the stored preference flag is the only
    // lasting record.
    val openDialog = remember { mutableStateOf(true) }
    showMessageDialog(
        message = stringResource(R.string.tablet_layout_message),
        openDialog = openDialog,
        isCancelable = false,
        onButtonClick = {
            context.getPreferences().edit { putBoolean("is_tablet_prompt_shown", true) }
        }
    )
}
