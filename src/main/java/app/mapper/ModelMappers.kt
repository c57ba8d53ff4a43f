/*
 * Converts network customer, address and customer-detail objects into the app's entity and model
 * types, and adds a geometry helper for the largest corner distance. toInvoiceModel reuses
 * toAddressModel for the billing address and fills blank fields from other fields of the same
 * response.
 */
package app.mapper

import app.customer.Address
import app.customer.ContactPersonsItem
import app.customer.CustomerDetails
import app.entity.CustomerEntity
import app.network.model.NetworkAddress
import app.network.model.NetworkCustomer
import app.network.model.NetworkCustomerDetails
import app.settings.ui.NumberFormatUtil

fun NetworkCustomer.toSettingsModel() = CustomerEntity(
    contactId = contactId,
    contactName = contactName,
    email = email,
    mobile = mobile,
    outstandingReceivableAmountFormatted = outstandingReceivableAmountFormatted
)

fun NetworkAddress.toAddressModel() = Address(
    address = address,
    country = country,
    countryFormatted = countryFormatted,
    state = state,
    city = city,
    zip = zip
)

fun NetworkCustomerDetails.toInvoiceModel(): CustomerDetails {
    val customerId = contactId
    val customerName = contactName
    val email = email
    // When the customer's own mobile is blank, the first contact person's mobile is used; a null
    // or empty contact list, or a null mobile on that person, gives an empty string.
    val mobile = mobile.ifBlank {
        contactPersons?.getOrNull(0)?.mobile?: ""
    }
    val billingAddress = billingAddress?.toAddressModel()
    val gstNumber = gstRegisterNo
    val gstTreatment = gstTreatment
    // Falls back to countryCode whenever NumberFormatUtil.isNotBlankString rejects placeOfContact;
    // the formatted value below follows the same rule on its own, so the two may come from
    // different fields.
    val placeOfContact = if (NumberFormatUtil.isNotBlankString(placeOfContact))
        placeOfContact
    else
        countryCode
    val cuSymbol = currencySymbol
    val placeOfContactFormatted = if (NumberFormatUtil.isNotBlankString(placeOfContactFormatted))
        placeOfContactFormatted
    else
        countryCodeFormatted
    val taxTreatment = taxTreatment
    val taxRegistrationNo = taxRegNo
    val isTaxable = isTaxable
    val taxId = taxID
    val taxName = taxName
    val taxPercentage = taxPercentage
    val taxAuthorityName = taxAuthorityName
    val taxExemptionCode = taxExemptionCode
    // A null contact list stays null rather than becoming empty, and each item keeps only mobile,
    // id, email and primary flag.
    val contactPersons = contactPersons?.map {
        ContactPersonsItem(
            mobile = it.mobile,
            contactPersonId =  it.contactPersonId,
            email =  it.email,
            is_primary_contact = it.is_primary_contact
        )
    }

    // taxExemptionCode is passed on as taxExemptionName.
    return CustomerDetails(
        contactId = customerId,
        contactName = customerName,
        email = email,
        billingAddress = billingAddress,
        gstRegisterNo = gstNumber,
        gstTreatment = gstTreatment,
        currencySymbol = cuSymbol,
        placeOfContact = placeOfContact,
        placeOfContactFormatted = placeOfContactFormatted,
        taxTreatment = taxTreatment,
        taxRegNo = taxRegistrationNo,
        isTaxable = isTaxable,
        taxID = taxId,
        taxName = taxName,
        mobile = mobile,
        taxPercentage = taxPercentage,
        taxAuthorityName =  taxAuthorityName,
        taxExemptionName = taxExemptionCode,
        contactPersons = contactPersons?.let { ArrayList(it) }
    )
}

/**
 * Distance from (x1, y1) to the farthest corner of the rectangle spanning (0, 0) to (x2, y2).
 */
fun maxSideLength(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    // Each p is the distance to one corner: p1 to the origin, p2 to (x2, 0), p3 to (x2, y2), p4 to
    // (0, y2).
    val p1 = Math.hypot((0f - x1).toDouble(), (0f - y1).toDouble()).toFloat()
    val p2 = Math.hypot((x2 - x1).toDouble(), (0f - y1).toDouble()).toFloat()
    val p3 = Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    val p4 = Math.hypot((0f - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    // Comparisons are strict, so a tie falls through to a later candidate of equal length; for (0,
    // 0) with corner (3, 4): p1=0, p2=3, p3=5, p4=4, and p3 > p4 returns 5.
    return if (p1 > p2 && p1 > p3 && p1 > p4) p1 else if (p2 > p3 && p2 > p4) p2 else if (p3 > p4) p3 else p4
}
