/*
 * Holds a customer's full record: contact details, billing Address, tax and GST settings, and
 * contact persons.
 */
package app.customer

import java.io.Serializable

/**
 * The defaults give a blank customer that is taxable, with an empty Address and an empty
 * contact-person list of initial capacity 1.
 */
data class CustomerDetails(
    val contactId: String = "",
    val contactName: String? = "",
    val email: String = "",
    val mobile: String = "",
    val billingAddress: app.customer.Address? = Address(),
    val gstRegisterNo: String? = null,
    val gstTreatment: String? = null,
    val currencySymbol: String? = null,
    val placeOfContact: String? = null,
    val placeOfContactFormatted: String? = null,
    val taxTreatment: String? = null,
    val taxRegNo: String? = null,
    val isTaxable: Boolean = true,
    val taxID: String? = null,
    val taxName: String? = null,
    val taxPercentage: String? = null,
    val taxAuthorityName: String? = null,
    val taxExemptionName: String? = null,
    val contactPersons: ArrayList<ContactPersonsItem?>? = ArrayList(1),
) : Serializable
