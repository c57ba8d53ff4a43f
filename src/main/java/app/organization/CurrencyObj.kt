/*
 * Mutable currency record whose code, name and id are all nullable and default to null.
 */
package app.organization

data class CurrencyObj(
    var currencyCode: String? = null,
    var currencyName: String? = null,
    var currencyId: String? = null) {
    override fun toString(): String {
        return "CurrencyObj(currencyCode=$currencyCode, currencyName=$currencyName, currencyId=$currencyId)"
    }
}
