/*
 * Lays out right-aligned Cancel and Save buttons for the transaction number settings. Cancel is
 * wired to a ResetPrefixAction and Save to a SaveNumberAction, both over the same prefix and
 * number states.
 */
package app.ui.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.invoice.create.AutoNumberHandler
import app.invoice.ui2.AppButton
import app.invoice.ui2.HorizontalSpacer
import com.zoho.invoicegenerator.R

@Composable
fun TransactionNumberActions(
    autoGenerateSelected: MutableState<Boolean>,
    onSave: AutoNumberHandler,
    prefixState: MutableState<String>,
    numberState: MutableState<String>,
    autoGenerateState: MutableState<Boolean>,
) {
    Row(
        Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.End
    ) {
        AppButton(
            text = stringResource(R.string.cancel),
            onClick = remember(autoGenerateSelected) {
                // Remembered with autoGenerateSelected as its only key, so a new prefixState or
                // numberState object passed later is not picked up until that key changes.
                ResetPrefixAction(
                    autoGenerateSelected,
                    prefixState,
                    numberState
                )
            }
        )

        HorizontalSpacer()

        AppButton(
            text = stringResource(R.string.save),
            onClick = remember(onSave, autoGenerateSelected) {
                // Rebuilt when onSave or autoGenerateSelected changes; autoGenerateState and the
                // text states are not keys.
                SaveNumberAction(
                    autoGenerateSelected,
                    autoGenerateState,
                    prefixState,
                    numberState,
                    onSave
                )
            }
        )
    }
}
