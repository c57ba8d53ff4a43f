package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zoho.invoicegenerator.R
import app.ui.theme.accentTextButtonColors

/**
 * Explains a permission before the system asks for it. "title" and "description" come from
 * params; the answer goes to onResult (true: ask the system now, false: not now). Nothing shows
 * while isAlertVisible is false.
 */
@Composable
fun PermissionAlert(
    params: HashMap<String, Any>,
    isAlertVisible: MutableState<Boolean>,
    onResult: (Boolean) -> Unit,
) {
    if (!isAlertVisible.value) return
    AlertDialog(
        onDismissRequest = { onResult(false) },
        title = { Text(params["title"] as String) },
        text = { Text(params["description"] as String) },
        confirmButton = { TextButton(onClick = { onResult(true) }, colors = accentTextButtonColors()) { Text(stringResource(R.string.grant_permission)) } },
        dismissButton = { TextButton(onClick = { onResult(false) }, colors = accentTextButtonColors()) { Text(stringResource(R.string.not_now)) } },
    )
}
