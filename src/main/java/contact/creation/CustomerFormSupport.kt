/*
 * Adapters that let the customer form read organisation preferences, customer and contact fields
 * and tax rows under the names it uses, each a one-line getter onto an existing property.
 * suggestionNames turns a repository's answer, either a list or a flow of one, into plain names
 * for a suggestion dropdown.
 */
package contact.creation

import androidx.lifecycle.SavedStateHandle
import app.customer.Address
import app.customer.ContactPersonsItem
import app.customer.CustomerDetails
import app.entity.CountryEntity
import app.entity.StatesEntity
import app.preferences.PreferenceRepository
import app.session.Country
import invoice.tax.Tax
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/*
 * The names under which the customer form reads the organisation's settings, the customer's
 * fields and the lists it picks from.
 */

/** The form's field errors (FieldError) under the name its state uses. */
typealias FieldErrorState = FieldError

/** The organisation's country, which decides the tax fields. */
fun PreferenceRepository.getCountry(): Country = getTaxRegion()
fun PreferenceRepository.country(): Country = getTaxRegion()
/**
 * Without its own JVM name, this property's getter would compile to getCountry(), which clashes
 * with the function of that name above.
 */
@get:JvmName("countryValue")
val PreferenceRepository.country: Country get() = getTaxRegion()
/**
 * True as soon as the country name has any non-whitespace character.
 */
fun PreferenceRepository.isCountrySet(): Boolean = orgCountry.isNotBlank()
val PreferenceRepository.countryCode: String get() = orgCountryCode

/** The organisation's country name, which a new customer's address starts with. */
fun PreferenceRepository.getCountryName(): String = orgCountry
fun PreferenceRepository.defaultState(): String = orgCountry

/** The organisation's state, the place of supply a customer starts with. */
fun PreferenceRepository.getPlaceOfSupply(): String = orgState

/** Tax fields are shown and checked only for a tax-registered organisation. */
fun PreferenceRepository.isTaxEnabled(): Boolean = isTaxRegistered
/**
 * A Boolean property named isTaxEnabled gets the JVM getter isTaxEnabled(), the same signature as
 * the function above, so it is renamed.
 */
@get:JvmName("isTaxEnabledValue")
val PreferenceRepository.isTaxEnabled: Boolean get() = isTaxRegistered

/** The customer's tax fields under the names the form and the save request use. */
val CustomerDetails.gstNo: String? get() = gstRegisterNo
/**
 * gstNo and gstTin read the same field, as do taxId and taxAuthorityId, so a change to that field
 * changes both names.
 */
val CustomerDetails.gstTin: String? get() = gstRegisterNo
val CustomerDetails.taxRegistrationNo: String? get() = taxRegNo
val CustomerDetails.authorityName: String? get() = taxAuthorityName
val CustomerDetails.taxExemptCode: String? get() = taxExemptionName
val CustomerDetails.taxable: Boolean get() = isTaxable
val CustomerDetails.taxId: String? get() = taxID
val CustomerDetails.taxAuthorityId: String? get() = taxID
val CustomerDetails.placeOfSupply: String? get() = placeOfContact
val Address.stateFormatted: String? get() = state

/** A contact person's primary flag and e-mail under the names the save request uses. */
var ContactPersonsItem?.isPrimary: Boolean?
    get() = this?.is_primary_contact
    set(value) { this?.is_primary_contact = value == true }
/**
 * Like isPrimary, these work on a nullable receiver: on null the getter gives null and the setter
 * does nothing, and isPrimary's setter stores false for a null value.
 */
var ContactPersonsItem?.emailId: String?
    get() = this?.email
    set(value) { this?.email = value }

/** A tax's id and rate under the names the tax picker uses. */
val Tax.taxId: String get() = taxID
val Tax.taxRate: String? get() = taxPercentage

/** Keeps a form value in the saved state under key. */
fun SavedStateHandle.save(value: Any?, key: String) {
    // Replaces any earlier value under key; null is stored like any other value.
    this[key] = value
}

/**
 * The names of the first list that a repository's answer holds (countries, states), for a
 * suggestion list; null when the answer holds no list.
 */
suspend fun suggestionNames(data: Any?): List<String>? {
    // A Flow is suspended on until its first value, which is then read as the list; anything that
    // is not a List gives null.
    val list = (if (data is Flow<*>) data.first() else data) as? List<*> ?: return null
    // Null elements are dropped, and elements other than the two entities give their toString, so
    // [null, "x"] gives ["x"].
    return list.mapNotNull {
        when (it) {
            is CountryEntity -> it.country
            is StatesEntity -> it.text
            else -> it?.toString()
        }
    }
}
