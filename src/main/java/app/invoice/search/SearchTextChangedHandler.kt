/*
 * Stores each edit in the shared search text and reruns the search only when the new text is blank
 * or forceRefresh is set.
 */
package app.invoice.search

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.text.isBlank

internal class SearchTextChangedHandler(
    private val searchText: MutableStateFlow<String>,
    private val forceRefresh: Boolean,
    private val onSearch: () -> Unit
) : (String) -> Unit {
    override fun invoke(changedText: String) {
        searchText.value = changedText
        if (searchText.value.isBlank() || forceRefresh) {
            onSearch.invoke()
        }
    }
}
