/*
 * Describes each edit a company-profile form can report as one case of a sealed class, so a `when`
 * over it can cover every case. Most cases carry the new field text as a nullable String.
 */
package app.invoice.events

sealed class CompanyProfileEvent {
    data class UserNameChanged(val userName: String?) : CompanyProfileEvent()
    data class StreetNameChanged(val street: String?) : CompanyProfileEvent()
    data class StateChanged(val state: String?) : CompanyProfileEvent()
    data class ZipCodeChanged(val zipCode: String?) : CompanyProfileEvent()
    data class CityChanged(val city: String?) : CompanyProfileEvent()
    data class CountryChanged(val country: String?) : CompanyProfileEvent()
    data class GSTinNumberChanged(val gstInNumber: String?) : CompanyProfileEvent()
    data class CompanyNameChanged(val companyName: String?) : CompanyProfileEvent()
    data class DateFormatChanged(val dateFormat: String?) : CompanyProfileEvent()
    data class DateSeparatorChanged(val dateSeparator: String?) : CompanyProfileEvent()
    data class PlaceOfSupplyChanged(val placeOfSupply: String?) : CompanyProfileEvent()
    /**
     * A payload-free singleton, so every ClearContact event is the same instance, as is every
     * ClearAddress below.
     */
    object ClearContact: CompanyProfileEvent()
    object ClearAddress: CompanyProfileEvent()
}
