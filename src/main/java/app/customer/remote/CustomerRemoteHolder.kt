package app.customer.remote

import okhttp3.MultipartBody

/**
 * Gives the paging source and the mediator one shared handle on the customer API.
 */
class CustomerRemoteHolder(val remoteDataSource: CustomerApi) {

    /** The countries of the meta API, named in the language given (the server's default when blank). */
    suspend fun search(lbl: String) = remoteDataSource.getCountries(
        HashMap<String, String>().apply { if (lbl.isNotBlank()) put("languagecode", lbl) }
    )

    /** The contact edit page: taxes, authorities, exemptions and regions, and the contact when an id is given. */
    suspend fun fetchDetail(contactId: String) = remoteDataSource.getContactEditPage(
        formatNeeded().apply { if (contactId.isNotBlank()) put("contact_id", contactId) }
    )

    suspend fun fetchTitle(phoneNumberLabel: String) = remoteDataSource.deleteContact(phoneNumberLabel)

    /** The states of a country; India's list also holds "Other Territory" for the place of supply. */
    suspend fun fetchPage(contactId: String) = remoteDataSource.getStates(
        hashMapOf("country_code" to contactId, "include_other_territory" to (contactId == "India").toString())
    )

    /** Creates the contact described by countryId (the contact's JSON) when stateId is blank, else updates that contact. */
    suspend fun fetchInfo(stateId: String, countryId: String) = if (stateId.isBlank()) {
        remoteDataSource.postContact(jsonBody(countryId), formatNeeded())
    } else {
        remoteDataSource.putContact(stateId, jsonBody(countryId), formatNeeded())
    }

    /** Creates the tax described by the JSON in contactId. */
    suspend fun fetchCover(contactId: String) = remoteDataSource.postTaxes(jsonBody(contactId), formatNeeded())

    private fun formatNeeded() = hashMapOf("formatneeded" to "true")

    private fun jsonBody(json: String) =
        MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("JSONString", json).build()
}
