/*
 * Fetches the countries matching query from the repository, scoped by the country code saved in
 * preferences.
 */
package contact.creation

import app.result.Result

internal suspend fun CreateCustomerViewModel.getAllCountries(query: String): Result<*> {
    val isoCode = preferenceRepository.countryCode
    return contactRepository.fetchCountries(isoCode, query)
}
