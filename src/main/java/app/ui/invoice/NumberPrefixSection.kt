/*
 * Renders the body of the transaction-number dialog: a description text, two option rows for
 * auto-generate versus manual entry, and, only in auto-generate mode, prefix and next-number
 * fields. All three MutableStates belong to the caller and are written directly here, so the
 * chosen mode and every edit reach the caller without a separate callback. The description is a
 * string resource id held in local remembered state that follows the selected mode.
 */
package app.ui.invoice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.zoho.invoicegenerator.R
import app.invoice.ui2.LineSpacedText as AppText
import app.ui.invoice.LabeledTextField as LabeledInputField
import app.invoice.ui2.optionItem as RadioCheckboxRow
import app.invoice.ui2.VerticalSpacer
import app.ui.theme.textSizeResource
import app.ui.theme.accentTextFieldColors

@Composable
internal fun NumberPrefixSection(
    autoGenerateEnabled: MutableState<Boolean>,
    prefixState: MutableState<String>,
    nextNumberState: MutableState<String>
) {
    // Starts at the auto-generate text whatever the incoming mode; the check below switches it
    // during the first composition when the caller starts in manual mode.
    val manageEachLabel = remember { mutableStateOf(R.string.transaction_number_auto_generate_content) }

    // This only moves the label toward manual; going back to the auto-generate text depends on the
    // first option's click handler.
    if (autoGenerateEnabled.value.not()) {
        manageEachLabel.value = R.string.transaction_number_manual_content
    }

    Column {
        // Label
        AppText(
            stringResource(manageEachLabel.value),
            fontSize = textSizeResource(R.dimen.small_text_size),
        )

        VerticalSpacer()

        // Checkbox rows
        RadioCheckboxRow(
            text = stringResource(R.string.continue_with_auto_generate),
            selected = autoGenerateEnabled.value,
            onOptionSelected = {
                autoGenerateEnabled.value = true
                manageEachLabel.value = R.string.transaction_number_auto_generate_content
            },
        )

        // The two fields are removed from composition in manual mode, but their values stay in the
        // caller's states and reappear when auto-generate is chosen again.
        if (autoGenerateEnabled.value) {
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.padding_50dp),
                        top = dimensionResource(id = R.dimen.padding_5dp),
                        bottom = dimensionResource(id = R.dimen.padding_5dp)
                    )
            ) {
                // 0.3f takes 30% of the Row's width and the second field's 0.7f applies to what is
                // left; in a 300dp row that is 90dp, then 70% of the remaining width.
                // isValuePresent = false stops LabeledTextField from adding its own trailing
                // spacer.
                LabeledInputField(
                    modifier = Modifier
                        .fillMaxWidth(0.3f), // 30% width
                    labelText = "Prefix",
                    isValuePresent = false
                ) {
                    // Each keystroke is written straight into the caller's state with no
                    // filtering, so any text is accepted.
                    OutlinedTextField(
                        value = prefixState.value,
                        onValueChange = { prefixState.value = it }, colors = accentTextFieldColors()
                    )
                }

                VerticalSpacer()

                LabeledInputField(
                    modifier = Modifier
                        .fillMaxWidth(0.7f), // 70% width
                    labelText = "Next Number",
                    isValuePresent = false
                ) {
                    OutlinedTextField(
                        value = nextNumberState.value,
                        onValueChange = { nextNumberState.value = it }, colors = accentTextFieldColors()
                    )
                }
            }
        }

        // selected is the negation of the same flag, so exactly one of the two rows is marked at
        // any time.
        RadioCheckboxRow(
            text = stringResource(R.string.continue_with_manual_entry),
            selected = !autoGenerateEnabled.value,
            onOptionSelected = {
                autoGenerateEnabled.value = false
                manageEachLabel.value = R.string.transaction_number_manual_content
            }
        )
    }
}
