package contact.creation

internal suspend fun CreateCustomerViewModel.getAllCountries(query: String): Any? {
    val isoCode = preferenceRepository.countryCode
    // The query is passed on unchanged alongside the stored country code.
    return contactRepository.fetchCountries(isoCode, query)
}
