/*
 * Mirror of SelectAutoGenerateAction for manual numbering: it clears the selection flag and puts
 * the manual-content string resource id into numberTextState.
 */
package app.ui.invoice

import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R

//region Select Manual Number

class SelectManualNumberAction(
    private val autoGenerateSelected: MutableState<Boolean>,
    private val numberTextState: MutableState<Int>
) : () -> Unit {

    override operator fun invoke() {
        autoGenerateSelected.value = false
        numberTextState.value = R.string.transaction_number_manual_content
    }

}

//endregion
