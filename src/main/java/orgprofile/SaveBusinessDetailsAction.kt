/*
 * Validates the business-details form and, if it passes, finishes the organisation profile and
 * sends it, plus a region-specific tax update. Validation runs as a lambda that stops at the first
 * bad field. It writes an error string resource, and usually a focus request, into the view
 * model's form state and yields false. With no details at all it yields true. On success the form
 * state is updated in this order: date-format id, time-zone code and saved address, then currency
 * for the eu and global regions, then an ISO tax registration date. The profile JSON is then built
 * from the details exposed by uiState. A second tax request is queued only when that region's tax
 * fields differ from the stored values.
 */
package orgprofile

import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.region.Region.*
import app.region.*
import app.settings.ui.AppticsHelper
import app.settings.ui.DateUtils.convertToIsoDate
import app.settings.ui.isNotBlankString
import java.util.regex.Pattern

class SaveBusinessDetailsAction(private val viewModel: BusinessDetailsViewModel) : () -> Unit {

    override fun invoke() {
        // Logged before validation, so failed save attempts are counted as well.
        AppticsHelper.logAnalyticsEvent(
            "save_org_details",
            "business_details_i_lite",
            null,
        )

        // stops at the first invalid field; no details means nothing to validate
        val validation = { ->
            viewModel.formState.value.details?.let { orgDetails ->
                if (TextUtils.isEmpty(orgDetails.name)) {
                    // Copying the existing fieldError keeps its other entries, and returning false
                    // here skips every later check, so only one error is shown per attempt.
                    viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(nameError = R.string.org_name_empty_error, requestFocus = mutableStateOf(true))) }
                    return@let false
                }
                // The country check runs only when hasRegistrationNumber() is true; otherwise any
                // country text is accepted.
                if (viewModel.hasRegistrationNumber()) {
                    // the entered country has to be one of the known countries
                    var countryExists = false
                    // A null country text passes this test through the elvis default, so the
                    // lookup below still runs.
                    if (viewModel.uiState.value.details?.address?.countryFormatted?.isNotBlank() ?: true) {
                        val countryName = viewModel.uiState.value.details?.address?.countryFormatted
                        viewModel.countryList.value?.forEach {
                            // The comparison is exact and case-sensitive, so "india" does not
                            // match a list entry named "India". The loop scans the whole list
                            // without stopping early.
                            if (it?.countryName.equals(countryName)) countryExists = true
                        }
                    }
                    if (!countryExists) {
                        viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(countryError = R.string.location_validation_message, requestFocus = mutableStateOf(true))) }
                        return@let false
                    }
                }

                //validate time zone
                if (!((orgDetails.timeZoneFormatted?.isNotBlank() ?: true) && !TextUtils.isEmpty(viewModel.lookupCode(orgDetails.timeZoneFormatted?.trim())))) {
                    // Reached when the time zone text is blank, or when its trimmed text gives an
                    // empty or null code from lookupCode. A null time zone skips the blank test
                    // and depends on lookupCode(null) alone.
                    viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(timeZoneError = R.string.time_zone_validation_message, requestFocus = mutableStateOf(true))) }
                    return@let false
                }
                //Tax Validations
                when (viewModel.region) {
                    IndiaLite -> {
                        // A blank number skips the check. Otherwise matches() needs the whole
                        // string to be two digits followed by 13 letters or digits, 15 characters
                        // in all. For example, "27ABCDE1234F1Z5" passes, while a 14-character
                        // value fails.
                        if (orgDetails.taxSettings?.taxRegNo.isNotBlankString() && !Pattern.compile("\\d{2}[\\da-zA-Z]{13}").matcher(
                                orgDetails.taxSettings?.taxRegNo ?: ""
                            ).matches()
                        ) {
                            viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxError = R.string.invalid_gstin_warning, requestFocus = mutableStateOf(true))) }
                            return@let false
                        }
                    }

                    AE -> {
                        // Accepts 1 to 30 ASCII letters or digits, so "AB-12" fails because of the
                        // dash. This branch sets no requestFocus.
                        if (orgDetails.taxSettings?.taxRegNo.isNotBlankString() && orgDetails.taxSettings?.taxRegNo?.let { !Pattern.compile("[A-Za-z\\d]{1,30}").matcher(it).matches() } == true) {
                            viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxError = R.string.valid_vat_registration_number)) }
                            return@let false
                        }
                    }

                    QA -> {
                        if (orgDetails.taxSettings?.taxRegNo.isNotBlankString()) {
                            // Only uppercase letters and digits are allowed, 10 to 15 of them:
                            // "ABC1234567" passes but "abc1234567" fails.
                            if (!Pattern.compile("[A-Z\\d]{10,15}").matcher(
                                    orgDetails.taxSettings?.taxRegNo ?: ""
                                ).matches()
                            ) {
                                viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxError = R.string.oman_trn_warning_label, requestFocus = mutableStateOf(true))) }
                                return@let false
                            }
                            // The registration date is required only once a valid number is
                            // entered. The number is checked first, so only its error shows when
                            // both are wrong.
                            if (orgDetails.taxSettings?.taxRegisteredDateFormatted.isNullOrBlank()) {
                                viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxRegDateError = R.string.trn_date_error, requestFocus = mutableStateOf(true))) }
                                return@let false
                            }
                        }
                    }

                    AU -> {
                        if (orgDetails.taxSettings?.taxRegNo.isNotBlankString()) {
                            // Length counts every character, so it is tested before the digits
                            // check. "123456789012" gets the too-many-digits error even though it
                            // is numeric, and "12 345" gets the only-numerical error.
                            if ((orgDetails.taxSettings?.taxRegNo ?: "").length > 11) {
                                viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxError = R.string.australian_business_number_more_digits_warning, requestFocus = mutableStateOf(true))) }
                                return@let false
                            }
                            if (!Pattern.compile("\\d+").matcher(orgDetails.taxSettings?.taxRegNo ?: "").matches()) {
                                viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxError = R.string.australian_business_number_only_numerical_warning, requestFocus = mutableStateOf(true))) }
                                return@let false
                            }
                        }
                    }

                    GCC, UAE, KSA -> {
                        if (orgDetails.taxSettings?.taxRegNo.isNotBlankString()) {
                            // The number must be exactly 15 digits, and as with QA a date must
                            // then also be present.
                            if (!Pattern.compile("\\d{15}").matcher(orgDetails.taxSettings?.taxRegNo ?: "").matches()) {
                                viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxError = R.string.trn_number_error, requestFocus = mutableStateOf(true))) }
                                return@let false
                            }
                            if (orgDetails.taxSettings?.taxRegisteredDateFormatted.isNullOrBlank()) {
                                viewModel.formState.update { old -> old.copy(fieldError = old.fieldError.copy(taxRegDateError = R.string.trn_date_error, requestFocus = mutableStateOf(true))) }
                                return@let false
                            }
                        }
                    }

                    else->{}
                }
                // All checks passed. The trailing elvis turns missing details into a pass as well.
                true
            }?:true
        }.invoke()

        if (validation) {
            // The whole copy happens inside one update. runBlocking blocks the calling thread
            // until saveOrgProfileCoroutine returns the address stored in the copy.
            viewModel.formState.update { old ->
                old.copy(details = old.details?.copy(
                    // map the selected date format name to its id
                    dateFormat = run {
                        // return@run yields the id of the first format whose name matches the
                        // trimmed selection exactly. A name not in formatListFlow falls through to
                        // an empty string.
                        val dateFormatName = viewModel.uiState.value.details?.dateFormat?.trim()
                        viewModel.formatListFlow.value?.forEach { if (it?.name.equals(dateFormatName)) return@run it?.id }
                        ""
                    },
                    timeZone = viewModel.lookupCode(viewModel.uiState.value.details?.timeZoneFormatted),
                    address = runBlocking { viewModel.saveOrgProfileCoroutine(old, viewModel) }
                ))
            }

            //set currency details
            if (viewModel.region==eu|| viewModel.region == global || viewModel.region == global_moss) {
                // Currency is resolved only for the eu, global and global_moss regions, by exact
                // currency name. With no match, the code becomes an empty string and the id
                // becomes null.
                val currencyName = viewModel.uiState.value.currency
                val currency = viewModel.regionListFlow.value?.find { it?.currencyName?.equals(currencyName) == true }

                viewModel.formState.update { old -> old.copy(details = old.details?.copy(currencyCode = currency?.currencyCode ?: "", currencyId = currency?.currencyId)) }
            }

            // The formatted date is converted with the date format stored in preferenceRepo. A
            // missing date is passed as an empty string.
            viewModel.formState.update { old -> old.copy(details = old.details?.copy(taxSettings = old.details?.taxSettings?.copy(taxRegisteredDate = convertToIsoDate(old.details?.taxSettings?.taxRegisteredDateFormatted ?: "", viewModel.preferenceRepo.getDateFormat())))) }

            //send org profile update request
            viewModel.uiState.value.details?.let {
                // The profile request is filled from uiState details rather than from the
                // formState copy updated above.
                val setNameRequestJson = JSONObject()
                setNameRequestJson.put("name", it.name)
                setNameRequestJson.put("time_zone",it.timeZone)
                setNameRequestJson.put("currency_code",it.currencyCode)
                setNameRequestJson.put("date_format",it.dateFormat)
                setNameRequestJson.put("field_separator",it.fieldSeparator)
                setNameRequestJson.put("currency_code",it.currencyCode)
                setNameRequestJson.put("currency_id",it.currencyId)
                // language_code is sent only when it is not blank, so the server value is left
                // alone otherwise.
                if (it.languageCode.isNotBlankString())
                    setNameRequestJson.put("language_code", it.languageCode)
                // Android's org.json drops a key when put is given null, so null address parts are
                // left out of the object instead of being sent as null.
                if(it.address!=null){
                    val addressJsonObject = JSONObject()
                    addressJsonObject.put("country",it.address?.country)
                    addressJsonObject.put("street_address1",it.address?.address)
                    addressJsonObject.put("state_code",it.address?.stateCode)
                    addressJsonObject.put("city",it.address?.city)
                    addressJsonObject.put("state",it.address?.state)
                    addressJsonObject.put("zip",it.address?.zip)
                    setNameRequestJson.put("address",addressJsonObject)
                }
                // tax_settings is sent only for registered organisations. A missing number goes as
                // an empty string, while the date is omitted unless it is non-blank.
                if(it.taxSettings!=null && it.taxSettings?.isTaxRegistered == true){
                    val taxRequest = JSONObject()
                    taxRequest.put("is_tax_registered",true)
                    if(!TextUtils.isEmpty(it.taxSettings?.taxRegNo))
                        taxRequest.put("tax_reg_no", it.taxSettings?.taxRegNo)
                    else
                        taxRequest.put("tax_reg_no", "")
                    if (it.taxSettings?.taxRegisteredDate.isNotBlankString()) {
                        taxRequest.put("tax_registered_date", it.taxSettings?.taxRegisteredDate)
                    }
                    setNameRequestJson.put("tax_settings", taxRequest)
                }
                // The request body is the serialized JSON, handed to saveNameCoroutine through the
                // lambda passed to sendApiRequest.
                viewModel.sendApiRequest(8, true) { viewModel.saveNameCoroutine(viewModel, setNameRequestJson.toString()) }
            }

            //set tax details
            run sendTaxDetailIf@{
                // The labeled run lets return@sendTaxDetailIf skip the rest of the tax update
                // without leaving invoke.
                if(viewModel.uiState.value.details?.taxSettings!=null)
                    viewModel.uiState.value.details?.taxSettings?.let { serverTaxRequest->
                        val oldRegDate = serverTaxRequest.oldRegDate
                        // The old number and date are compared with the current ones to decide
                        // whether anything changed.
                        val oldRegNo = serverTaxRequest.oldRegNo
                        val taxRegDate = serverTaxRequest.taxRegisteredDateFormatted
                        // The ISO date is written again from the formatted date captured just
                        // above, before the change check.
                        viewModel.formState.update { old -> old.copy(details = old.details?.copy(taxSettings = old.details?.taxSettings?.copy(taxRegisteredDate = convertToIsoDate(taxRegDate?:"", viewModel.preferenceRepo.getDateFormat())))) }
                        var createTaxRequest = false
                        when (viewModel.region){
                            IndiaLite, AU->{
                                // A null number counts as no change, even when an old number
                                // existed.
                                if (serverTaxRequest.taxRegNo != null && serverTaxRequest.taxRegNo != oldRegNo)
                                    createTaxRequest = true
                            }
                            NZ->{
                                // NZ and UK compare only the registered flag with the value held
                                // in preferenceRepo, not the number.
                                if (viewModel.preferenceRepo.isTaxRegistered != serverTaxRequest.isTaxRegistered){
                                    createTaxRequest = true
                                }
                            }
                            AE, GCC, UAE, KSA, QA -> {
                                // Either a changed non-null number or, with a non-blank number, a
                                // changed date triggers the request. For example, keeping the same
                                // number but editing the date still sends an update.
                                if ((serverTaxRequest.taxRegNo != null && serverTaxRequest.taxRegNo != oldRegNo)
                                    || (serverTaxRequest.taxRegNo.isNotBlankString() && taxRegDate != null && taxRegDate != oldRegDate))
                                    createTaxRequest = true
                            }
                            UK->{
                                if (viewModel.preferenceRepo.isTaxRegistered != serverTaxRequest.isTaxRegistered)
                                    createTaxRequest = true
                            }
                            else->{}
                        }
                        // The analytics event is logged only when a tax request follows. Otherwise
                        // the labeled return ends the tax step.
                        if(createTaxRequest)
                            AppticsHelper.logAnalyticsEvent(
                                "tax_details_updated",
                                "business_details_i_lite",
                                null,
                            )
                        else
                            return@sendTaxDetailIf
                        viewModel.uiState.value.details?.taxSettings?.let{
                            // Each region in the change check has its own save coroutine here.
                            // Only UK serializes with toJson(true), and any other region exits
                            // without a request.
                            viewModel.sendApiRequest(11, true, when (viewModel.region){
                                IndiaLite, AU-> {
                                    suspend { viewModel.saveRegistrationCoroutine(viewModel, it.toJson(false)) }
                                }
                                UK->{
                                    suspend { viewModel.saveTaxCoroutine(viewModel, it.toJson(true)) }
                                }
                                NZ->{
                                    suspend { viewModel.saveContactCoroutine(viewModel, it.toJson(false)) }
                                }
                                AE->{
                                    suspend { viewModel.saveFieldCoroutine(viewModel, it.toJson(false)) }
                                }
                                GCC, UAE, KSA, QA->{
                                    suspend { viewModel.saveAddressCoroutine(viewModel, it.toJson(false)) }
                                }
                                else->{
                                    return@sendTaxDetailIf
                                }
                            })
                        }
                    }
            }
        }
    }
}
