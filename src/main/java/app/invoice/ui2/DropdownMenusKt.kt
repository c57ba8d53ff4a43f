/*
 * Builds a dropdown field from two composables. DropdownField draws a bordered, clipped,
 * full-width box that shows the label with a down-arrow icon and reacts to clicks. Inside that box
 * it places DropdownMenu, a wrapper over the Material3 menu that lists the items. One remembered
 * Boolean state decides whether the menu is open. The same state object is handed to the box's
 * click action, the menu's click action and the item-selection action, so all three work on one
 * flag.
 */
package app.invoice.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import com.zoho.invoicegenerator.R

/**
 * Wraps the Material3 DropdownMenu in a primary-coloured rectangular background. A single callback
 * of type String? serves both dismissal and item clicks.
 */
@Composable
fun DropdownMenu(
    modifier: Modifier,
    items: List<String>,
    expanded: Boolean,
    onDismissOrItemClick: (String?) -> Unit
) = androidx.compose.material3.DropdownMenu(
    modifier = modifier.background(
        color = MaterialTheme.colorScheme.primary,
        shape = RectangleShape
    ),
    expanded = expanded,
    onDismissRequest = remember(onDismissOrItemClick) {
        // The handler is remembered under the callback as key, so it is rebuilt only when
        // onDismissOrItemClick changes, not on every recomposition.
        DismissClickHandler(onDismissOrItemClick)
    },
    content = { DropdownMenuItems(
        items = items,
        onDismissOrItemClick = onDismissOrItemClick
    )() }
)

@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    label: String?,
    items: List<String>,
    onItemSelected: (String?) -> Unit
) {
    val noOp = NoOpAction()
    // The remembered state survives recomposition. Each action below receives this same object.
    val isSpinnerExpanded = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .border(
                width = dimensionResource(id = R.dimen.common_border_width),
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium
            )
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .clickable(
                onClick = remember(noOp) { ExpandSpinnerAction(noOp, isSpinnerExpanded) }
            )
    ) {
        // A null or blank label becomes empty text; for example, "  " is shown as "".
        WeightedIconText(
            text = label.takeIf { !it.isNullOrBlank() }.orEmpty(),
            iconRes = R.drawable.ic_down_arrow_icon,
            maxLines = 1
        )
        // The menu opens and closes only from isSpinnerExpanded.value, so its visibility follows
        // whatever the actions write to that state.
        DropdownMenu(
            modifier = Modifier.clickable(
                onClick = remember { ExpandSpinnerOnClickAction(isSpinnerExpanded) }
            ),
            items = items,
            expanded = isSpinnerExpanded.value,
            onDismissOrItemClick = remember(onItemSelected) {
                // The action is rebuilt only when onItemSelected changes. It receives both the
                // caller's callback and the expansion state.
                ItemSelectedAction(
                    onItemSelected = onItemSelected,
                    expandSpinnerBoolean = isSpinnerExpanded
                )
            }
        )
    }
}
