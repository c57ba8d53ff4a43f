/*
 * Builds radio-button choices: optionItem draws one clickable row, and twoOptionRow and
 * optionsList lay several of them out, passing each item's index and text back through the
 * caller's callback. Selection is not held here; the caller's selectedValue or selectedIndex
 * decides which item shows as selected, so the caller must update it inside the callback for a tap
 * to show.
 */
package app.invoice.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.zoho.invoicegenerator.R
import app.invoice.ui2.DisplayText as labelText

/**
 * Option Item (Radio button item)
 *
 * When [keepModifierWidth] is false the item fills the available width.
 */
@Composable
fun optionItem(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    keepModifierWidth: Boolean = false,
    onOptionSelected: () -> Unit
) {
    // Both the row and the radio button call onOptionSelected, so a tap anywhere on the row
    // selects it; the width is set before clickable so the touch area covers that width.
    Row(
        modifier = (if (keepModifierWidth) modifier else modifier.fillMaxWidth())
            .clickable { onOptionSelected() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = { onOptionSelected() },
            colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colorScheme.secondary)
        )
        labelText(text)
    }
}

/**
 * Two options side by side
 */
@Composable
fun twoOptionRow(
    firstItem: String,
    secondItem: String,
    selectedValue: Int,
    onValueChange: (Int, String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The first item takes half the row; the second uses fillMaxWidth(1f), which in a Row
        // fills whatever width is left after the first.
        optionItem(
            text = firstItem,
            selected = selectedValue == 0,
            modifier = Modifier.fillMaxWidth(0.5f),
            keepModifierWidth = true,
            onOptionSelected = { onValueChange(0, firstItem) }
        )
        optionItem(
            text = secondItem,
            selected = selectedValue == 1,
            modifier = Modifier.fillMaxWidth(1f),
            keepModifierWidth = true,
            onOptionSelected = { onValueChange(1, secondItem) }
        )
    }
}

/**
 * A scrollable options list
 */
@Composable
fun optionsList(
    array: Array<String>,
    selectedIndex: Int,
    onOptionSelected: (Int, String) -> Unit
) {
    // The column scrolls when the options are taller than the space given, and the scroll position
    // is remembered across recompositions.
    Column(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.padding_10dp))
            .verticalScroll(rememberScrollState())
    ) {
        // Selection is matched by array position, so a selectedIndex of -1 or past the end marks
        // no item as selected.
        array.forEachIndexed { index, option ->
            optionItem(
                text = option,
                selected = selectedIndex == index,
                onOptionSelected = { onOptionSelected(index, option) }
            )
        }
    }
}
