/*
 * Suspending call that fetches one contact's details by sending formatneeded=true and contact_id
 * to getContactDetails, and returns the result untyped.
 */
package invoicecreation

internal class GetContactDetailsContinuation(
    private val contactId: String,
    private val repository: InvoiceCreationRemoteHolder
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val map = HashMap<String, String>()
        map["formatneeded"] = "true"
        map["contact_id"] = contactId
        return repository.remoteDataSource.getContactDetails(map)
    }
}
