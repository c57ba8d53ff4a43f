/*
 * Shows a modal dialog for choosing how transaction numbers are assigned, editing working copies
 * of the mode, prefix and next number through NumberPrefixSection. Those copies live in remembered
 * state, so they survive recompositions and closing and reopening the dialog. Nothing is reported
 * until OK is pressed; that passes all three values to onDone.onConfirm and then closes the
 * dialog.
 */
package app.ui.invoice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import callbacks.TransactionNumberCallback
import com.zoho.invoicegenerator.R
import app.ui.theme.accentTextButtonColors

@Composable
fun showTransactionNumberDialog(
    openDialog: MutableState<Boolean>,
    initialAutoGenerate: Boolean,
    initialPrefix: String,
    initialNextNumber: String,
    onDone: TransactionNumberCallback
) {
    // remember without keys reads each initial value only once, so later changes to these
    // parameters reach the state only through the blank-field reset below.
    val autoGenerateEnabled = remember { mutableStateOf(initialAutoGenerate) }
    val prefixState = remember { mutableStateOf(initialPrefix) }
    val nextNumberState = remember { mutableStateOf(initialNextNumber) }

    // Restore the initial values while both number fields are blank
    if (prefixState.value.isBlank() && nextNumberState.value.isBlank()) {
        // If the user clears both fields, the next recomposition refills all three values from the
        // arguments, so both fields can't stay blank together; clearing just one is kept.
        autoGenerateEnabled.value = initialAutoGenerate
        prefixState.value = initialPrefix
        nextNumberState.value = initialNextNumber
    }

    if (openDialog.value) {
        val dialogShape = MaterialTheme.shapes.medium
        // Turning off the platform default width lets the modifier's fillMaxWidth and 20dp padding
        // set the dialog width.
        val dialogProperties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
        val dialogContainerColor = MaterialTheme.colorScheme.primary

        // Dismissing by tapping outside or pressing back only closes the dialog and keeps the
        // edited copies; the OK handler reads the current values at click time before closing.
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
            },
            confirmButton = {
                TextButton(
                    colors = accentTextButtonColors(),
                    onClick = {
                        onDone.onConfirm(autoGenerateEnabled.value, prefixState.value, nextNumberState.value)
                        openDialog.value = false
                    }
                ) {
                    Text(text = stringResource(id = R.string.common_ui_ok_button))
                }
            },
            modifier = Modifier
                .padding(all = dimensionResource(id = R.dimen.padding_20dp))
                .fillMaxWidth()
                .wrapContentHeight(),
            title = {
                Text(text = stringResource(id = R.string.transaction_number_dropdown_label))
            },
            text = {
                NumberPrefixSection(
                    autoGenerateEnabled = autoGenerateEnabled,
                    prefixState = prefixState,
                    nextNumberState = nextNumberState
                )
            },
            shape = dialogShape,
            containerColor = dialogContainerColor,
            properties = dialogProperties
        )
    }
}
