/*
 * Represents edits to organization details as values, with one data subclass per editable field
 * holding that field's new value. Being sealed, a `when` over it can list every variant without an
 * else branch. Data-class equality means two changes of the same variant with the same value
 * compare equal.
 */
package app.organization.change

sealed class OrganizationChange {
    data class UserNameChanged(val userName: String?) : OrganizationChange()

    data class TaxChanged(val taxID: String?) : OrganizationChange()

    data class CountryChanged(val country: String?) : OrganizationChange()

    data class GSTinNumberChanged(val gstInNumber: String?) : OrganizationChange()

    data class PlaceOfSupplyChanged(val placeOfSupply: String?) : OrganizationChange()

    data class EmailChanged(val email: String?) : OrganizationChange()

    data class PhoneNumberChanged(val phone: String?) : OrganizationChange()

    data class StreetNameChanged(val street: String?) : OrganizationChange()

    data class TaxAuthorityChanged(val taxAuthority: String?) : OrganizationChange()

    data class TaxExemptionChanged(val taxExemption: String?) : OrganizationChange()

    /**
     * Unlike every other variant, this holds a non-null Boolean instead of a nullable String, so
     * it has no empty or cleared state.
     */
    data class TaxableTypeChanged(val isTaxable: Boolean) : OrganizationChange()

    data class TaxNumberChanged(val taxNumber: String?) : OrganizationChange()

    data class CityChanged(val city: String?) : OrganizationChange()

    data class StateChanged(val state: String?) : OrganizationChange()

    data class ZipCodeChanged(val zipCode: String?) : OrganizationChange()
}
