/*
 * Composable content for the search. While the query has non-blank text, it draws a ButtonWithIcon
 * labelled with the cancel string and padded at its end. Clicking the button runs
 * SearchClearAction, which empties the query and restores allItems into filteredList. With a blank
 * query it draws nothing.
 */
package app.promotion

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.ui.components.ButtonWithIcon
import com.zoho.invoicegenerator.R

class SearchResultsContent(
    val searchText: MutableState<String>,
    val filteredList: SnapshotStateList<String>,
    val allItems: ArrayList<String>,
) : (Any, Composer, Int) -> Unit {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        // Skips only when the masked p3 bits equal 0x10 and the composer allows skipping;
        // otherwise the blank check reads searchText, so any change to the query recomposes this
        // content.
        if ((p3 and 0x0051) == 0x0010 && p2.skipping) run { p2.skipToGroupEnd() } else if (!this.searchText.value.isBlank()) run {
            val resources = androidx.compose.ui.res.stringResource(id = R.string.cancel, p2)
            val dimension = androidx.compose.ui.res.dimensionResource(id = R.dimen.padding_5dp, p2)
            val modifier = Modifier.padding(end = dimension)
            // Text size comes from R.dimen.small_text_size through k1.z1_2.a and goes into z2.q_2
            // for textStyle.
            val dimension2 = k1.z1_2.a(R.dimen.small_text_size, p2)
            // The click action shares this content's searchText and filteredList, so clearing
            // blanks the query and hides this button on the next composition.
            ButtonWithIcon(text = resources, modifier = modifier, color = 0L, button = null, text_ = null, textStyle = z2.q_2(dimension2), maxLines = null, singleLine = false, onClick = SearchClearAction(this.searchText, this.filteredList, this.allItems), composer = p2, changed = 0x00000000, mask = 0x000000DC)
        }
    }
}
