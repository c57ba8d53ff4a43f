package app.ui.invoice

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.invoice.ui2.showClickableImageGrid
import com.zoho.invoicegenerator.R
import androidx.compose.material3.MaterialTheme

/*
 * The pieces of TransactionNumberField and its suggestion menu that the first commit lacks,
 * written from their call sites.
 */

/** Sets the menu's expanded state: 0 closes it, any other value opens it. */
class MenuStateAction(private val value: Int, private val menuExpanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = value != 0
    }
}

/**
 * Reports a typed number and opens the suggestion menu, so the options filter as the user types.
 * Edits that come in while the number loads, or that leave the value as it was, are dropped.
 */
class ValueChangeAction(
    private val isLoading: Boolean,
    private val value: String?,
    private val onValueChange: (String) -> Unit,
    private val menuExpanded: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (isLoading || text == value) return
        onValueChange(text)
        menuExpanded.value = true
    }
}

/**
 * The field's trailing icon: a spinner while the number loads; with auto-generation on, the pencil
 * that opens the numbering settings; with manual numbers, a clear icon once there is text.
 */
@Composable
fun TransactionNumberTrailingIcon(
    isLoading: Boolean,
    value: String?,
    autoGenerateEnabled: Boolean,
    autoNumberHandler: () -> Unit,
    onValueChange: (String) -> Unit,
) {
    val size = Modifier.size(dimensionResource(R.dimen.padding_24dp))
    when {
        isLoading -> CircularProgressIndicator(size, MaterialTheme.colorScheme.secondary)
        autoGenerateEnabled -> showClickableImageGrid(mainModifier = size, image = R.drawable.ic_pencil_icon, onImageClick = autoNumberHandler)
        !value.isNullOrEmpty() -> showClickableImageGrid(mainModifier = size, image = R.drawable.ic_close_icon, onImageClick = { onValueChange("") })
    }
}

/** The text of one suggestion in the number field's menu. */
@Composable
fun DropdownItemLabel(option: String) {
    Text(text = option)
}
