package app.promotion

class ItemAtIndex(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup throws for an index outside the list even though the result is discarded.
        items[index]
        // every item shares the same content type
        return null
    }
}
