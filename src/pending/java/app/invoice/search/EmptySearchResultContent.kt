/*
 * Redraws EmptyOrNoResultState with the search text, module, message resource and retry navigation
 * captured at construction. Each call shows the same arguments.
 */
package app.invoice.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EmptySearchResultContent(
    private val searchText: String,
    private val module: String,
    private val emptyMessageRes: Int,
    private val onRetry: ForwardingNavigation,
    changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        EmptyOrNoResultState(searchText, module, emptyMessageRes, onRetry, composer, updateChangedFlags(1))
    }
}
