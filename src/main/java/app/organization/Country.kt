/*
 * Holds one country: a required code plus an optional id and name.
 */
package app.organization

data class Country(
    val countryCode: String,
    val countryId: String?,
    val countryName: String?
) {
    /**
     * Builds a placeholder with an empty code and a null id and name.
     */
    constructor() : this("", null, null)

    override fun toString(): String {
        return "Countries(countryCode=$countryCode, id=$countryId, country=$countryName)"
    }
}
