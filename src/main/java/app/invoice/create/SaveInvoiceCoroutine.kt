/*
 * Saves the invoice form. invoke validates the current details, writes an error message to uiState
 * and stops at the first failed rule, then shows the loading flag and hands
 * SaveInvoiceRequestCoroutine to sendApiRequest with request code 4. That coroutine turns the
 * captured details into a JSON body and passes it to invoiceRepo.saveInvoice. The body holds
 * header fields, tax fields picked by the tax region's ordinal, and one object per line item.
 * Every uiState write uses a read, copy and compareAndSet loop, so a change made by another writer
 * between the read and the set is retried rather than lost.
 */
package app.invoice.create

import app.result.Result
import android.text.TextUtils
import app.invoice.InvoiceEditPageDetails
import app.settings.ui.DateUtils
import app.settings.ui.NumberFormatUtil
import com.zoho.invoicegenerator.R
import org.json.JSONArray
import org.json.JSONObject

class SaveInvoiceCoroutine(private val viewModel: InvoiceViewModel) {

    suspend fun invoke() {
        val viewModel = viewModel
        val transactionDetail = viewModel.uiState
        val invoiceEditPageDetails = viewModel.state.value.details

        if (invoiceEditPageDetails != null) {
            val newCustomerDetails = invoiceEditPageDetails.customerDetails
            val invoiceNumberDetails = invoiceEditPageDetails.transactionNumberDetails
            val emptyList = invoiceEditPageDetails.itemList

            // Rules are checked in this order: customer, invoice number, a non-empty item list,
            // then item HSN lengths; the first failure sets its message and returns before any
            // request is sent.
            if (newCustomerDetails?.contactId.isNullOrBlank()) {
                // This is the same retry loop as MutableStateFlow.update: compareAndSet fails if
                // uiState changed after current was read, and the copy is then rebuilt from the
                // newer value.
                while (true) {
                    val current = transactionDetail.value
                    val newValue: AddEditInvoiceUiState = current.copy(
                        userMessage = R.string.customer_selection_error
                    )
                    if (transactionDetail.compareAndSet(current, newValue)) break
                }
                return
            } else if (invoiceNumberDetails?.invoiceNumber.isNullOrBlank()) {
                while (true) {
                    val current = transactionDetail.value
                    val newValue: AddEditInvoiceUiState = current.copy(
                        userMessage = R.string.transaction_number_error
                    )
                    if (transactionDetail.compareAndSet(current, newValue)) break
                }
                return
            } else {
                if (emptyList.isEmpty()) {
                    while (true) {
                        val current = transactionDetail.value
                        val newValue: AddEditInvoiceUiState = current.copy(
                            userMessage = R.string.no_line_item_select_error
                        )
                        if (transactionDetail.compareAndSet(current, newValue)) break
                    }
                    return
                }
                // Each item's hsn needs at least 4 characters for a small taxpayer and 6
                // otherwise; e.g. "1234" passes for a small taxpayer but fails when 6 are
                // required. A null item or a null hsn counts as length 0 and fails.
                if (viewModel.isIndiaTaxApplicable()) {
                    val loadTypes = emptyList
                    for (loadType in loadTypes) {
                        val hsnLength = if (viewModel.preferenceRepo.isSmallTaxpayer) {
                            4
                        } else {
                            6
                        }
                        if ((loadType?.hsn?.length ?: 0) < hsnLength) {

                            while (true) {
                                val current = transactionDetail.value
                                val newValue: AddEditInvoiceUiState = current.copy(
                                    userMessage = if (viewModel.preferenceRepo.isSmallTaxpayer) {
                                        R.string.hsn_sac_validation_message_four_digit
                                    } else {
                                        R.string.hsn_sac_validation_message_six_digit
                                    }
                                )
                                if (transactionDetail.compareAndSet(current, newValue)) break
                            }
                            return
                        }
                    }
                }
            }
        }


        // When editing, the paid flag in uiState's details is turned off before the request is
        // built.
        if (viewModel.state.value.isEdit) {
            while (true) {
                val current = transactionDetail.value
                val newValue: AddEditInvoiceUiState = current.copy(
                    details = current.details?.copy(
                        markInvoiceAsPaid = false
                    )
                )
                if (transactionDetail.compareAndSet(current, newValue)) break
            }
        }

        // Details are read again here; with none loaded, invoke returns without showing the
        // loading flag or sending anything, which also covers the case where validation above was
        // skipped.
        val currentDetails = viewModel.state.value.details ?: return
        while (true) {
            val current = transactionDetail.value
            val newValue: AddEditInvoiceUiState = current.copy(
                showInvoiceLoading = true
            )
            if (transactionDetail.compareAndSet(current, newValue)) break
        }

        viewModel.sendApiRequest(
            4,
            true,
            SaveInvoiceRequestCoroutine(
                viewModel,
                currentDetails
            )
        )
    }

    /**
     * Builds the save body from the details captured in invoke and returns the result of
     * invoiceRepo.saveInvoice; it runs later inside sendApiRequest, and isEdit is read from the
     * view model state at that time.
     */
    class SaveInvoiceRequestCoroutine(
        private val viewModel: InvoiceViewModel,
        private val details: InvoiceEditPageDetails
    ) : suspend () -> Result<*> {

        override suspend fun invoke(): Result<*> {
            val preferenceRepo = viewModel.preferenceRepo
            // The tax blocks below run only when isGstEnabled reports true; itemCount2 is the tax
            // region whose ordinal selects the fields, and itemsSize is the stored date format
            // used to convert the form's dates.
            val isIndiaTaxApplicable = viewModel.isGstEnabled()
            val itemCount2 = preferenceRepo.getTaxRegion()
            val itemsSize = preferenceRepo.dateFormat

            val isEdit = viewModel.state.value.isEdit
            val invoiceEditPageDetails = details

            val editReason =
                invoiceEditPageDetails.editReason
            val invoiceNumberDetails =
                invoiceEditPageDetails.transactionNumberDetails
            val dueDate =
                invoiceEditPageDetails.dueDate
            val transactionDate =
                invoiceEditPageDetails.transactionDate
            val discountType =
                invoiceEditPageDetails.discountType
            val exchangeRate =
                invoiceEditPageDetails.exchange_rate
            val placeOfSupplyId =
                invoiceEditPageDetails.placeOfSupplyId
            val taxTreatment =
                invoiceEditPageDetails.taxTreatment
            val discount =
                invoiceEditPageDetails.discount

            val jSONObject = JSONObject()

            jSONObject.put("customer_id", invoiceEditPageDetails.customerDetails?.contactId)

            // Country-specific tax fields, keyed by the country's position in its enum
            if (isIndiaTaxApplicable) {
                // Ordinals 0, 1 and 3 add no header tax field here, though they do get per-item
                // tax ids below; any ordinal that is not listed adds nothing.
                when (itemCount2.ordinal) {
                    2, 5, 7 -> {
                        jSONObject.put("tax_id", invoiceEditPageDetails.taxId)
                        jSONObject.put(
                            "tax_exemption_code",
                            invoiceEditPageDetails.taxExemptionCode
                        )
                        jSONObject.put("tax_authority_name", invoiceEditPageDetails.taxAuthorityName)
                    }

                    6 -> {
                        jSONObject.put("gst_treatment", taxTreatment)
                        jSONObject.put("gst_no", null as String?)
                        jSONObject.put("place_of_supply", placeOfSupplyId)
                    }

                    8, 9, 10, 12 -> {
                        jSONObject.put("tax_treatment", taxTreatment)
                        jSONObject.put("place_of_supply", placeOfSupplyId)
                    }

                    else -> {}
                }
            }

            // exchange_rate is sent only when NumberFormatUtil.isNonZeroNumber accepts the value;
            // otherwise the key is absent.
            if (NumberFormatUtil.isNonZeroNumber(exchangeRate, true)) {
                jSONObject.put("exchange_rate", exchangeRate)
            }

            jSONObject.put(
                "notes",
                invoiceEditPageDetails.customerNotes
            )
            jSONObject.put(
                "terms",
                invoiceEditPageDetails.termsAndConditions
            )
            // The default flags are sent only when true; a false flag leaves the key out instead
            // of sending false.
            if (invoiceEditPageDetails.notesDefault) {
                jSONObject.put("notes_default", invoiceEditPageDetails.notesDefault)
            }
            if (invoiceEditPageDetails.termsDefault) {
                jSONObject.put("terms_default", invoiceEditPageDetails.termsDefault)
            }
            // A percent discount gets a % suffix, e.g. discount "10" is sent as "10%"; a blank or
            // non-percent discount is sent as stored.
            if (invoiceEditPageDetails.isPercentDiscount && NumberFormatUtil.isNotBlankString(
                    discount
                )
            ) {
                jSONObject.put("discount", "$discount%")
            } else {
                jSONObject.put("discount", discount)
            }
            // The "no_discount" type is sent as an empty discount_type; any other type passes
            // through unchanged.
            if (discountType == "no_discount") {
                jSONObject.put("discount_type", "")
            } else {
                jSONObject.put("discount_type", discountType)
            }

            jSONObject.put(
                "is_discount_before_tax",
                invoiceEditPageDetails.isDiscountBeforeTax
            )
            jSONObject.put("is_inclusive_tax", invoiceEditPageDetails.isInclusiveTax)

            // Dates are sent only when isNotBlankString accepts them, converted by
            // DateUtils.convertToIsoDate from the stored date format in itemsSize.
            if (NumberFormatUtil.isNotBlankString(transactionDate)) {
                jSONObject.put(
                    "date", DateUtils.convertToIsoDate(
                        transactionDate!!,
                        itemsSize
                    )
                )
            }
            if (NumberFormatUtil.isNotBlankString(dueDate)) {
                jSONObject.put(
                    "due_date",
                    DateUtils.convertToIsoDate(dueDate!!, itemsSize)
                )
            }

            if (!TextUtils.isEmpty(
                    invoiceNumberDetails?.invoiceNumber
                )
            ) {
                jSONObject.put(
                    "invoice_number",
                    invoiceNumberDetails?.invoiceNumber
                )
            }

            val jSONArray = JSONArray()

            for (item in details.itemList) {
                // Null entries in the item list are skipped, so the array can hold fewer objects
                // than itemList.
                val itemDetail = item ?: continue
                val taxExemptionCode = itemDetail.taxExemptionCode ?: ""
                val jSONObject2 = JSONObject()
                jSONObject2.put("item_id", itemDetail.itemId)
                jSONObject2.put("rate", itemDetail.rate)
                jSONObject2.put("name", itemDetail.itemName)
                jSONObject2.put("description", itemDetail.itemDescription)
                jSONObject2.put("quantity", itemDetail.itemQuantity)

                if (isIndiaTaxApplicable) {
                    // Per-item tax fields use the same region ordinals as the header, plus 0, 1
                    // and 3; an empty taxID is sent as an empty string rather than left out.
                    when (itemCount2.ordinal) {
                        0, 1, 3 -> {
                            if (TextUtils.isEmpty(itemDetail.taxID)) {
                                jSONObject2.put("tax_id", "")
                            } else {
                                jSONObject2.put("tax_id", itemDetail.taxID)
                            }
                        }

                        2, 5, 7 -> {
                            if (TextUtils.isEmpty(itemDetail.taxID)) {
                                jSONObject2.put("tax_id", "")
                            } else {
                                jSONObject2.put("tax_id", itemDetail.taxID)
                            }

                            if (TextUtils.isEmpty(taxExemptionCode)) {
                                jSONObject2.put("tax_exemption_code", "")
                            } else {
                                jSONObject2.put("tax_exemption_code", taxExemptionCode)
                            }
                        }

                        // JSONObject.put replaces an existing key, so in this branch the later
                        // puts win. With an empty taxID the exemption code ends up as the item's
                        // code, or "OTHERS" if that is empty; with a taxID it is the item's code
                        // or an empty string.
                        6 -> {

                            if (TextUtils.isEmpty(taxExemptionCode))
                                jSONObject2.put("tax_exemption_code", "")
                            else
                                jSONObject2.put("tax_exemption_code", taxExemptionCode)

                            jSONObject2.put("hsn_or_sac", itemDetail.hsn)

                            if (TextUtils.isEmpty(itemDetail.taxID)) {
                                jSONObject2.put("tax_id", "")
                            } else {
                                jSONObject2.put("tax_id", itemDetail.taxID)
                            }

                            if (TextUtils.isEmpty(itemDetail.taxID)) {
                                if (!TextUtils.isEmpty(taxExemptionCode)) {
                                    jSONObject2.put("tax_exemption_code", taxExemptionCode)
                                } else {
                                    jSONObject2.put("tax_exemption_code", "OTHERS")
                                }
                            } else {
                                jSONObject2.put("tax_id", itemDetail.taxID)
                            }
                        }
                        8, 9, 10, 12 -> {
                            if (TextUtils.isEmpty(itemDetail.taxID)) {
                                jSONObject2.put("tax_id", "")
                            } else {
                                jSONObject2.put("tax_id", itemDetail.taxID)
                            }
                        }

                        else -> {}
                    }
                }
                jSONArray.put(jSONObject2)
            }
            jSONObject.put("line_items", jSONArray)

            // A new invoice marked paid gets a quick_create_payment object with payment_mode Cash,
            // and an unpaid one sends an empty string; an edit sends no quick_create_payment, only
            // a reason when one is given.
            if (!isEdit) {
                if (invoiceEditPageDetails.markInvoiceAsPaid) {
                    val jSONObject3 = JSONObject()
                    jSONObject3.put("payment_mode", "Cash")
                    jSONObject.put("quick_create_payment", jSONObject3)
                } else {
                    jSONObject.put("quick_create_payment", "")
                }
            } else {
                if (!TextUtils.isEmpty(editReason)) {
                    jSONObject.put("reason", editReason)
                }
            }
            val jSONObject4 = jSONObject.toString()
            val invoiceId = viewModel.invoiceId
            val markInvoiceAsPaid =
                invoiceEditPageDetails.markInvoiceAsPaid
            // The number counts as changed when it differs from prefix followed by nextNumber;
            // e.g. prefix "INV-" with nextNumber "000007" matches "INV-000007" and gives false.
            val isNumberChanged = invoiceNumberDetails?.invoiceNumber !=
                "${invoiceNumberDetails?.prefix}${invoiceNumberDetails?.nextNumber}"
            // A null invoiceId is passed to the repository as an empty string.
            return viewModel.invoiceRepo.saveInvoice(
                jSONObject4, invoiceId.orEmpty(), markInvoiceAsPaid, isNumberChanged
            )
        }
    }
}
