/*
 * Looks up countries matching the query through the signup repository.
 */
package app.calleto

internal suspend fun CalleToViewModel.getAllCountries(query: String) = signupRepository.getCountries(query, null)
