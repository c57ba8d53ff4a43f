/*
 * Renders each suggestion string as a dropdown menu item in a column scope. Each item gets its own
 * OptionSelectAction, which closes the menu and reports the choice.
 */
package app.ui.invoice

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

//region Dropdown Options

@Composable
fun ColumnScope.DropdownOptionsContent(
    options: List<String>?,
    context: Context,
    onOptionSelected: (String) -> Unit,
    menuExpandedState: MutableState<Boolean>,
) {
    // At most the first 50 options are shown
    val optionsToRender = options?.take(50)

    // A null list renders nothing, and any options past the first 50 are dropped without notice.
    optionsToRender?.forEach { option ->
        DropdownMenuItem(
            text = { DropdownItemLabel(option) },
            onClick = OptionSelectAction(
                context,
                onOptionSelected,
                option,
                menuExpandedState
            )
        )
    }
}

//endregion
