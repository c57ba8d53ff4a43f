/*
 * Two composables render a selectable tick. The first is an icon button whose drawable and
 * circular background colour follow the selected flag. The second is a clickable row that places
 * that button beside a label. Both pass the caller's callback and the current state to
 * CheckToggleAction. They remember the result, so a new click handler is built only when either
 * input changes.
 */
package app.invoice.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.zoho.invoicegenerator.R

@Composable
fun CheckboxItem(
    modifier: Modifier,
    isSelected: Boolean,
    onSelectionChanged: (Boolean) -> Unit,
) {
    val checked = isSelected
    // Checked shows the tick-with-circle drawable on white, and unchecked shows the unchecked
    // drawable on blue.
    val iconRes = if (checked) R.drawable.ic_tick_with_circle_bg else R.drawable.ic_tick_unchecked
    val colorResource = if (checked) Color.White else Color.Blue

    // Keying on both the callback and the state keeps the remembered handler from holding an old
    // checked value after the state flips.
    val onClick = remember(onSelectionChanged, checked) { CheckToggleAction(onSelectionChanged, checked) }

    IconButton(onClick = onClick, modifier = modifier) {
        showImage(Modifier.background(colorResource, CircleShape), iconRes)
    }
}

@Composable
fun CheckboxWithLabel(
    checked: Boolean,
    label: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The row gets its own handler built from the same callback and state, so tapping the label
    // area and tapping the icon both go through CheckToggleAction.
    val onClick = remember(checked, onCheckedChange) { CheckToggleAction(onCheckedChange, checked) }

    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(start = dimensionResource(R.dimen.padding_5dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon takes a tenth of the row width, and the label then fills the rest.
        CheckboxItem(Modifier.fillMaxWidth(0.1f), checked, onCheckedChange)
        VerticalSpacer(dimensionResource(R.dimen.padding_3dp))
        LineSpacedText(
            label,
            Modifier
                .fillMaxWidth(1.0f)
                .padding(bottom = dimensionResource(R.dimen.padding_3dp))
        )
    }
}
