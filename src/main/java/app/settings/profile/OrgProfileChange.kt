/*
 * Sealed set of edit events for an organization profile form, each subclass carrying the new value
 * of one field, so a reducer can match them exhaustively with when.
 */
package app.settings.profile

sealed class OrgProfileChange {
    data class OrgNameChanged(val name: String?) : OrgProfileChange()
    data class AddressChanged(val address: String?) : OrgProfileChange()
    data class CityChanged(val city: String?) : OrgProfileChange()
    data class StateChanged(val state: String?) : OrgProfileChange()
    data class ZIPChanged(val zip: String?) : OrgProfileChange()
    data class CountryChanged(val country: String?) : OrgProfileChange()
    data class TaxNumberChanged(val taxNumber: String?) : OrgProfileChange()
    data class TaxRegDateChanged(val taxDate: String?) : OrgProfileChange()
    data class IsTaxRegistered(val isRegistered: Boolean) : OrgProfileChange()
    /**
     * Unlike the other text payloads, the language code is non-null.
     */
    data class LanguageUpdated(val languageCode: String) : OrgProfileChange()
    data class TimeZoneChanged(val timeZone: String?) : OrgProfileChange()
    data class CurrencyChanged(val currencyPosition: String?) : OrgProfileChange()
    /**
     * Defaults to true, so ViewAddress() asks for the address to be shown.
     */
    data class ViewAddress(val isShow: Boolean = true) : OrgProfileChange()
}
