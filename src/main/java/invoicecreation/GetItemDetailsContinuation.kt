/*
 * Suspending call that requests item details, passing itemIds unchanged as item_ids alongside
 * formatneeded=true, and returns the data source's result untyped.
 */
package invoicecreation

internal class GetItemDetailsContinuation(
    private val itemIds: String,
    private val repository: InvoiceCreationRemoteHolder
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val map = HashMap<String, String>()
        map["formatneeded"] = "true"
        map["item_ids"] = itemIds
        return repository.remoteDataSource.getItemDetails(map)
    }
}
