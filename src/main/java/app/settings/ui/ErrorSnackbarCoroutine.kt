/*
 * Resolves a string resource id to text and shows it in a short snackbar whose action label is the
 * grant-permission string, suspending until the snackbar closes.
 */
package app.settings.ui

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.zoho.invoicegenerator.R

internal suspend fun showErrorSnackbar(snackbarHostState: SnackbarHostState, context: Context, message: Int) {
    val message1 = context.getString(message)
    snackbarHostState.showSnackbar(message1, context.getString(R.string.grant_permission), duration = SnackbarDuration.Short)
}
