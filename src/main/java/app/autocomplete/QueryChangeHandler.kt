/*
 * Updates the shown query text first, then passes the same text on as the item's quantity.
 */
package app.autocomplete

import androidx.compose.runtime.MutableState

internal class QueryChangeHandler(
    private val queryState: MutableState<String>,
    private val onSearch: QueryTextHandler,
) : (String) -> Unit {

    override fun invoke(value: String) {
        queryState.value = value
        onSearch.invoke(value)
    }
}
