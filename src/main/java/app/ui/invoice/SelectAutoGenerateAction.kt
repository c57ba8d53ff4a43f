/*
 * Switches the transaction number mode to auto-generate by setting the selection flag to true. It
 * stores a string resource id, not text, in numberTextState for the caller to resolve.
 */
package app.ui.invoice

import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R

//region Select Auto Generate

class SelectAutoGenerateAction(
    private val autoGenerateSelected: MutableState<Boolean>,
    private val numberTextState: MutableState<Int>
) : () -> Unit {

    override operator fun invoke() {
        autoGenerateSelected.value = true
        numberTextState.value = R.string.transaction_number_auto_generate_content
    }

}

//endregion
