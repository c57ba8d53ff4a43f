/*
 * Describes one organization: its currency, date format, field separator, time zone, language,
 * address and tax settings, plus flags for a default organization, available transactions and an
 * uploaded logo. Every property has a default, so a bare `Organization()` gets an empty id and
 * currency code, nulls, false flags and a fresh empty joined-app list. It implements
 * `Serializable`, and Java serialization then also needs the nested `address` and `taxSettings`
 * objects to be serializable.
 */
package app.organization

import app.customer.Address
import java.io.Serializable

data class Organization(
    val organizationId: String = "",
    var name: String? = null,
    val defaultOrg: Boolean? = false,
    var currencyCode: String = "",
    val currencyId: String? = null,
    val dateFormat: String? = null,
    val fieldSeparator: String? = null,
    var timeZone: String? = null,
    var languageCode:String ?= null,
    val timeZoneFormatted:String?=null,
    val orgAction: String? = null,
    val orgJoinedAppList: ArrayList<String> = arrayListOf(),
    var address: Address? = null,
    var taxSettings: TaxSettings?= null,
    val isTransactionAvailable: Boolean = false,
    val isLogoUploaded: Boolean = false
): Serializable{
    /**
     * Prints every property, and nested `address` and `taxSettings` appear through their own
     * `toString`.
     */
    override fun toString(): String {
        return "Organization(organizationId=$organizationId, name=$name, defaultOrg=$defaultOrg, currencyCode=$currencyCode, currencyId=$currencyId, dateFormat=$dateFormat, fieldSeparator=$fieldSeparator, timeZone=$timeZone, languageCode=$languageCode, timeZoneFormatted=$timeZoneFormatted, orgAction=$orgAction, orgJoinedAppList=$orgJoinedAppList, address=$address, taxSettings=$taxSettings, isTransactionAvailable=$isTransactionAvailable, isLogoUploaded=$isLogoUploaded)"
    }
}
