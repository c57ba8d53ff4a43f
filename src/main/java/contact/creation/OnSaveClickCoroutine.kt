/*
 * Checks the create-customer form held in the view model's state and then saves it. The checks run
 * in a fixed order: contact name, then email, then tax fields that depend on the Country ordinal.
 * The first failure writes one field error with a focus request and returns without saving. If
 * every check passes, two compare-and-set loops copy the form's email and phone into the contact
 * persons and set placeOfContact. A snapshot of that state is then turned into JSON inside
 * sendApiRequest and passed to contactRepository.saveCustomer.
 */
package contact.creation

import android.text.TextUtils
import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import app.customer.ContactPersonsItem
import app.session.Country
import app.settings.ui.NumberFormatUtil
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.EmptyCoroutineContext

internal suspend fun CreateCustomerViewModel.onSaveClick() {
    val customer = state.value.details

    // If details is null, the whole check block is skipped and the later steps still run, so
    // saveCustomer receives an empty string as the customer body.
    customer?.run {
        // The tax fields are read once from the details snapshot, and the checks below compare
        // these locals, not later state.
        val gstNumber = gstTin
        val authority = authorityName
        val exemptionCode = taxExemptCode
        val isTaxEnabled = taxable
        val iec = taxRegistrationNo
        if (contactName.isNullOrBlank()) {
            // Each error update reads, copies and calls compareAndSet in a loop. If state changed
            // between the read and the write, the copy is rebuilt from the newer value, so no
            // concurrent change is overwritten. Every error branch below follows the same pattern.
            do {
                val oldState = state.value
                val newState = oldState.copy(
                    fieldError = oldState.fieldError.copy(
                        nameError = R.string.client_name_empty_error,
                        requestFocus = mutableStateOf(true)
                    )
                )
            } while (!state.compareAndSet(oldState, newState))
            // Returning here means at most one field error is set per click, and none of the later
            // checks run.
            return@onSaveClick
        }

        // Email is optional. The format check runs only on a non-blank email taken from the form
        // state, not from the customer details, and uses Android's Patterns.EMAIL_ADDRESS matcher.
        if (NumberFormatUtil.isNotBlankString(state.value.email)) {
            val email = state.value.email
            if (email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                do {
                    val oldState = state.value
                    val newState = oldState.copy(
                        fieldError = oldState.fieldError.copy(
                            emailError = R.string.customer_invalid_email_error,
                            requestFocus = mutableStateOf(true)
                        )
                    )
                } while (!state.compareAndSet(oldState, newState))
                return@onSaveClick
            }
        }

        // Tax checks run only when the organization has tax enabled. Ordinals not listed in this
        // when get no tax check at all.
        if (preferenceRepository.isTaxEnabled){
            // Branches are selected by the ordinal of the organization's Country
            when (preferenceRepository.country.ordinal){
                6 -> {
                    // A blank gstTin is accepted, but a non-blank one must be exactly 15
                    // characters long. For example, a 14-character value sets taxError and stops
                    // the save.
                    if (NumberFormatUtil.isNotBlankString(gstNumber) && (gstNumber == null || gstNumber.length != 15)) {
                        do {
                            val oldState = state.value
                            val newState = oldState.copy(
                                fieldError = oldState.fieldError.copy(
                                    taxError = R.string.invalid_gstin_warning,
                                    requestFocus = mutableStateOf(true)
                                )
                            )
                        } while (!state.compareAndSet(oldState, newState))
                        return@onSaveClick
                    }
                }
                8, 9, 10, 12 -> {
                    // This is the same length rule applied to taxRegistrationNo: blank passes, and
                    // any non-blank length other than 15 sets trn_number_error.
                    if (NumberFormatUtil.isNotBlankString(iec) && (iec == null || iec.length != 15)) {
                        do {
                            val oldState = state.value
                            val newState = oldState.copy(
                                fieldError = oldState.fieldError.copy(
                                    taxError = R.string.trn_number_error,
                                    requestFocus = mutableStateOf(true)
                                )
                            )
                        } while (!state.compareAndSet(oldState, newState))
                        return@onSaveClick
                    }
                }
                2, 5, 7 -> {
                    // Taxable customers need a taxAuthorityId. Non-taxable ones, including taxable
                    // == null, need an exemption code and, outside Country.australia, an authority
                    // name. For example, taxable false, a code present, a blank authority and
                    // country australia passes.
                    if (isTaxEnabled == true) {
                        if (taxAuthorityId.isNullOrBlank()) {
                            do {
                                val oldState = state.value
                                val newState = oldState.copy(
                                    fieldError = oldState.fieldError.copy(
                                        taxError = R.string.empty_tax_error,
                                        requestFocus = mutableStateOf(true)
                                    )
                                )
                            } while (!state.compareAndSet(oldState, newState))
                            return@onSaveClick
                        }
                    } else if (exemptionCode.isNullOrBlank() || authority.isNullOrBlank()) {
                        // The exemption code is checked before the authority, so when both are
                        // blank only the exemption error appears.
                        if (exemptionCode.isNullOrBlank()){
                            do {
                                val oldState = state.value
                                val newState = oldState.copy(
                                    fieldError = oldState.fieldError.copy(
                                        taxExemptionError = R.string.empty_exemption_error,
                                        requestFocus = mutableStateOf(true)
                                    )
                                )
                            } while (!state.compareAndSet(oldState, newState))
                            return@onSaveClick
                        }
                        if (authority.isNullOrBlank() && preferenceRepository.country != Country.australia) {
                            do {
                                val oldState = state.value
                                val newState = oldState.copy(
                                    fieldError = oldState.fieldError.copy(
                                        taxAuthorityError = R.string.empty_authority_error,
                                        requestFocus = mutableStateOf(true)
                                    )
                                )
                            } while (!state.compareAndSet(oldState, newState))
                            return@onSaveClick
                         }
                    }
                }
            }
        }
    }

    // Copies the form's email and phone into the contact persons. In a non-empty list, every
    // person flagged primary is edited in place and the state is replaced by a copy, so if nobody
    // is flagged, nobody gets the values. A null or empty list is replaced by one new primary
    // person.
    do {
        val oldState = state.value
        val customer = oldState.details
        val mobile = oldState.phone
        val email = oldState.email
        val primary = customer?.contactPersons
        val hasPrimary = !primary.isNullOrEmpty()
        val newState = if (hasPrimary) {
            customer?.contactPersons?.forEach {
                if (it.isPrimary == true) {
                    it.emailId = email
                    it?.mobile = mobile
                }
            }
            oldState.copy()
        } else {
            val item = ContactPersonsItem().also {
                it.emailId = email
                it.mobile = mobile
                it.isPrimary = true
            }
            val persons = arrayListOf<ContactPersonsItem?>(item)
            // When details is null, customer?.copy yields null, so the new person is dropped and
            // details stays null.
            oldState.copy(
                details = customer?.copy(
                    contactPersons = persons
                )
            )
        }
    } while (!state.compareAndSet(oldState, newState))

    // Sets placeOfContact from placeOfSupply. A null or blank placeOfSupply sets it to null;
    // otherwise a repository lookup converts the stored placeOfSupply into a code.
    do {
        val oldState = state.value
        val oldCustomer = oldState.details
        val newState = oldState.copy(
            details = oldCustomer?.copy(
                placeOfContact = if (NumberFormatUtil.isNotBlankString(oldCustomer.placeOfSupply)) {
                    // runBlocking waits on the current thread until the lookup returns, so the
                    // value is ready for the copy expression. Each retry of the compareAndSet loop
                    // repeats the lookup.
                    val placeOfSupply = runBlocking(EmptyCoroutineContext) {
                        val country = preferenceRepository.country
                        // The four Gulf countries, compared by identity, use the Gulf lookup.
                        // Every other country uses getPlaceOfSupplyCode.
                        if (country === Country.uae
                            || country === Country.bahrain
                            || country === Country.saudiarabia
                            || country === Country.oman) {
                            contactRepository.getGulfPlaceOfSupplyCode(oldCustomer.placeOfSupply ?: "")
                        } else {
                            contactRepository.getPlaceOfSupplyCode(oldCustomer.placeOfSupply ?: "")
                        }
                    }
                    placeOfSupply
                } else null,
            )
        )
    } while (!state.compareAndSet(oldState, newState))

    // The request block reads only this snapshot, taken after both updates above.
    val finalUIState = state.value

    // The block builds the customer JSON and passes its string and contactId to saveCustomer,
    // substituting an empty string when either is null.
    sendApiRequest(
        5,
        true,
        block = {
            val customer = finalUIState.details
            val customerStr = customer?.let {
                val customerJSON = JSONObject()
                customerJSON.put(
                    "contact_name", it.contactName
                )
                val billingAddress = customer.billingAddress
                if (billingAddress != null) {
                    val billingAdd = JSONObject()
                    // org.json's put with a null value leaves the key out, so a missing address
                    // part is simply absent from billing_address.
                    billingAdd.put("address", billingAddress.address)
                    billingAdd.put("city", billingAddress.city)
                    billingAdd.put("state", billingAddress.state)
                    billingAdd.put("zip", billingAddress.zip)
                    billingAdd.put("country", billingAddress.country)
                    customerJSON.put("billing_address", billingAdd)
                }
                // Payload tax fields follow the same ordinal groups as the checks above, plus
                // ordinals 0 and 1, which send tax_id and tax_name with no earlier check.
                if (preferenceRepository.isTaxEnabled) {
                    // Branches are selected by the ordinal of the organization's Country
                    when (preferenceRepository.country.ordinal) {
                        0,
                        1 -> {
                            customerJSON.put("tax_id", customer.taxAuthorityId)
                            customerJSON.put("tax_name", customer.taxAuthorityName)
                        }

                        6 -> {
                            customerJSON.put("gst_no", customer.gstTin)
                            // TextUtils.isEmpty is true for both null and "", so a missing gstTin
                            // sends "consumer" and any stored value sends "business_gst".
                            val gstTreatMent = if (TextUtils.isEmpty(customer.gstTin)) {
                                "consumer"
                            } else {
                                "business_gst"
                            }
                            customerJSON.put("gst_treatment", gstTreatMent)
                            // place_of_contact is filled from placeOfSupply here, not from the
                            // placeOfContact value resolved above.
                            customerJSON.put("place_of_contact", customer.placeOfSupply)
                        }

                        8,
                        9,
                        10,
                        12 -> {
                            customerJSON.put(
                                "tax_reg_no",
                                customer.taxRegistrationNo
                            )
                            // The treatment follows the same emptiness test: no registration
                            // number gives "vat_not_registered", and any value gives
                            // "vat_registered".
                            customerJSON.put(
                                "tax_treatment",
                                if (TextUtils.isEmpty(customer.taxRegistrationNo)) "vat_not_registered" else "vat_registered"
                            )
                            customerJSON.put("country_code", customer.placeOfSupply)
                        }

                        2,
                        5,
                        7 -> {
                            // Only taxable == true sends is_taxable true with tax_id. False or
                            // null sends is_taxable false with the authority name and exemption
                            // code instead.
                            if (customer.taxable == true) {
                                customerJSON.put("is_taxable", true)
                                customerJSON.put(
                                    "tax_id",
                                    customer.taxAuthorityId
                                )
                            } else {
                                customerJSON.put("is_taxable", false)
                                customerJSON.put(
                                    "tax_authority_name", customer.authorityName
                                )
                                customerJSON.put(
                                    "tax_exemption_code", customer.taxExemptCode
                                )
                            }
                        }
                    }
                }
                val contactPersons = customer.contactPersons
                if (contactPersons != null) {
                    val array = JSONArray()
                    // Each person becomes one object with id, mobile and email, in list order.
                    // is_primary_contact is added only when it is true and is never sent as false.
                    for (cp in contactPersons) {
                        val object1 = JSONObject()
                        object1.put("contact_person_id", cp?.contactPersonId)
                        val isPrimary = cp.isPrimary
                        if (isPrimary == true) {
                            object1.put("is_primary_contact", isPrimary)
                        }
                        object1.put("mobile", cp?.mobile)
                        object1.put("email", cp.emailId)
                        array.put(object1)
                    }
                    // Whenever details is non-null, the earlier step has made this list non-empty,
                    // so the array holds at least one person.
                    customerJSON.put("contact_persons", array)
                }
                customerJSON
            }
            contactRepository.saveCustomer(customerStr?.toString() ?: "", contactId ?: "")
        })

}
