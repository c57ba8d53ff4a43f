/*
 * Composable body of the storage migration sheet. It logs a screen view, then shows padded text
 * saying that PDFs are under the Download folder in the app folder and also under the package
 * name. Last, it sets the showStorageMigrationAlert preference to false.
 */
package app.promotion

import app.files.getAppFolderName
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.invoice.ui2.CustomSpacedText
import app.invoice.ui2.LineSpacedText
import app.invoice.ui2.VerticalSpacer
import app.prefs.putValue
import app.settings.ui.ScreenTracker2
import com.zoho.invoicegenerator.R

@Composable
fun MigrationDialogContent() {
    // This call sits directly in the composable body, so it runs again on each recomposition of
    // this function.
    ScreenTracker2.track(screenName = "storage_migration_bottomsheet")
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(R.dimen.common_layout_padding),
                top = 0.dp,
                end = dimensionResource(R.dimen.common_layout_padding),
                bottom = dimensionResource(R.dimen.common_layout_padding),
            )
    ) {
        val applicationLabel = context.applicationInfo.loadLabel(context.packageManager)
        LineSpacedText(
            text = "${context.getString(R.string.migration_dialog_primary_text)} \"Download -> ${context.getAppFolderName()} -> pdf\""
        )
        VerticalSpacer()
        // The raw triple-quoted string keeps the inner double quotes and the spaces around them,
        // so a package "app.sample" gives ` "app.sample -> pdf" ` as the format argument.
        val instruction = """ "${context.packageName} -> pdf" """
        LineSpacedText(
            text = context.getString(R.string.migration_dialog_secondary_text, instruction)
        )
        VerticalSpacer()
        CustomSpacedText(text = context.getString(R.string.migration_dialog_note))

        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // composition is not blocked and later readers in this process already see false.
        val editor = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit()
        editor.putValue("showStorageMigrationAlert", false)
        editor.apply()
    }
}
