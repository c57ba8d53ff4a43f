/*
 * Reruns the search in the view model with its current query text.
 */
package app.autocomplete

internal class FilteredListRefresher(
    private val receiver: AutoCompleteViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.getFilteredList()
    }
}
