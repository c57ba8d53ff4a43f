/*
 * Trailing icon for the search field. It shows a close icon only while the query holds non-blank
 * text, and tapping it runs ClearSearchAction with the shared focus, search text and drop-down
 * state.
 */
package app.invoice.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.dimensionResource
import app.invoice.ui2.ImageComponents
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.text.isBlank

internal class SearchClearIconContent(
    private val query: MutableState<String>,
    private val focusManager: FocusManager,
    private val searchText: MutableStateFlow<String>,
    private val isDropDownVisible: MutableState<Boolean>,
    private val onClear: () -> Unit
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // A blank query, e.g. "" or only spaces, emits nothing, so no clear button appears.
        if (query.value.isBlank()) {
            return
        }

        ImageComponents.showImage(
            null,
            null,
            R.drawable.ic_close_icon,
            null,
            dimensionResource(R.dimen.padding_1dp),
            null,
            ClearSearchAction(focusManager, searchText, isDropDownVisible, onClear),
            composer,
            0,
            43
        )
    }
}
