/*
 * Returns a suspend block that fetches countries for the session's organization, passing an empty
 * first argument.
 */
package orgprofile

fun BusinessDetailsViewModel.getAllCountriesTask(): suspend () -> Any? = {
    repository.getCountries("", session.getOrganizationId())
}
