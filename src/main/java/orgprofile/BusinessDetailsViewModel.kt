/*
 * Backs an editable business profile form. The starting details come from the saved state handle,
 * and init sends requests for the organization, date separators, time zones and currencies.
 * handleSuccess routes each reply by its request id into one UI state flow plus separate list
 * flows. Some replies send further requests: the organization reply asks for states, countries and
 * date formats, and the separator reply asks for date formats again. Form edits arrive through
 * reduceAction as copies of the state. Save-related replies share the isApiInProgress flag, so the
 * order in which they land decides when isDetailsSaved turns true.
 */
package orgprofile

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.form.state.FormEvent
import app.model.common.ErrorResponse
import app.model.organization.NetworkOrganizationObj
import app.model.organization.NetworkTaxSettingsObj
import app.organization.Country
import app.organization.Organization
import app.organization.TimeZoneEntry
import app.preferences.PreferenceRepository
import app.region.Region
import app.result.Result
import app.signup.mapper.OrgProfileRepository
import com.zoho.AppDelegate
import core.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app.organization.CurrencyObj
import app.entity.DateFormatsEntity
import app.settings.ui.isNotBlankString
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class BusinessDetailsViewModel(
    val signupRepo: OrgProfileRepository,
    val preferenceRepo: PreferenceRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Missing keys fall back to an empty Organization and false, so the form always starts with
     * non-null details.
     */
    val _state = MutableStateFlow(BusinessDetailsUiState(
        details = savedStateHandle["details"] ?: Organization(),
        shouldShowDateSeparator = savedStateHandle["should_Show_date_separator"]?:false
    ))
    val stateFlow = _state.asStateFlow()
    /**
     * Each list starts empty and becomes null if its reply's data fails the as? Flow cast.
     */
    private val _countryList = MutableStateFlow<List<Country?>?>(emptyList())
    val countryListFlow = _countryList.asStateFlow()
    private val _formatList = MutableStateFlow<List<DateFormatsEntity?>?>(emptyList())
    val formatListFlow = _formatList.asStateFlow()
    private val _dateFormatList = MutableStateFlow<List<String?>?>(emptyList())
    val dateFormatListFlow = _dateFormatList.asStateFlow()

    private val _optionList = MutableStateFlow<List<String?>?>(emptyList())
    val optionListFlow = _optionList.asStateFlow()

    private val _lookupList = MutableStateFlow<List<TimeZoneEntry?>?>(emptyList())
    val lookupListFlow = _lookupList.asStateFlow()
    private val _currencyList = MutableStateFlow<List<CurrencyObj?>?>(emptyList())
    val currencyListFlow = _currencyList.asStateFlow()

    /**
     * Read once at construction, and every region check below uses this value.
     */
    val region = preferenceRepo.getRegion()

    /**
     * TextUtils.isEmpty treats null like an empty id, so the organization is requested only when
     * the restored details carry no id. The country and state lists are requested only from that
     * reply, so they are not fetched when restored details already have an id.
     */
    init {
        if (TextUtils.isEmpty(stateFlow.value.details?.organizationId)) {
            sendApiRequest(ID_GET_ORG, true, request = {signupRepo.getOrgProfileDetails(preferenceRepo.orgId)})}
        sendApiRequest(ID_GET_DATE_SEPERATORS, request = {signupRepo.getFieldSeparator()})
        sendApiRequest(ID_GET_TIMEZONE, request = {signupRepo.getTimeZones()})
        sendApiRequest(ID_GET_CURRENCY, request = {signupRepo.getAllCurrencies()})
        viewModelScope.launch { saveUiState() }
    }

    /**
     * Changes isLoading only when shouldUpdate is true, and otherwise leaves the state untouched.
     */
    override fun setLoading(shouldUpdate: Boolean, showLoading: Boolean) {
        if (shouldUpdate) {
            _state.updateAndGet { it.copy(isLoading = showLoading) }
        }
    }
    /**
     * Branches on the companion ids that this class passes to sendApiRequest, and does nothing for
     * any other id.
     */
    override suspend fun handleSuccess(result: Result.Success<*>, resId: Int)  {
        when (resId) {
            ID_GET_ORG -> {
                val org = result.data as? Organization
                // A blank separator here falls back to the first loaded separator inside
                // fetchDateFormats.
                fetchDateFormats(org?.fieldSeparator)
                loadDetails(country = org?.address?.country)
                sendApiRequest(ID_GET_ALL_COUNTRY, request = { signupRepo.getAllCountries() })
                // In the US region the registered flag is replaced by the stored preference, and
                // other regions keep the server's value.
                val taxSettings = if(region == Region.us) org?.taxSettings?.copy(isTaxRegistered = preferenceRepo.isTaxRegistered) else org?.taxSettings
                // The label comes from whatever time zones are loaded at this moment and is "" if
                // they have not arrived. For that reason ID_GET_TIMEZONE recomputes it. A null org
                // sets details to null.
                _state.updateAndGet {
                    it.copy(
                        details = org?.copy(
                            timeZoneFormatted = lookupLabel(org.timeZone),
                            taxSettings = taxSettings
                        )
                    )
                }
            }

            ID_GET_ALL_COUNTRY -> {
                // first() takes only the first emission, so later emissions from the repository
                // are not collected.
                val list = (result.data as? Flow<List<Country?>>)?.first()
                _countryList.value = list
            }

            ID_GET_DATE_FROMAT_BY_SEPERATOR -> {
                val list = (result.data as? Flow<List<DateFormatsEntity?>>)?.first()
                _formatList.value = list
            }

            ID_GET_DATE_SEPERATORS -> {
                val list = (result.data as? Flow<List<String?>>)?.first()
                _dateFormatList.value = list
                // Requesting formats again lets a blank separator fall back to the first entry of
                // the list just stored.
                fetchDateFormats(stateFlow.value.details?.fieldSeparator)
            }

            ID_GET_ALL_STATES -> {
                val list = (result.data as? Flow<List<String?>>)?.first()
                _optionList.value = list
            }

            ID_GET_TIMEZONE -> {
                val list = (result.data as? Flow<List<TimeZoneEntry?>>)?.first()
                _lookupList.value = list
                // Recomputes the label from the stored timeZone id, so the label ends up set
                // whichever of the two replies lands first.
                _state.updateAndGet {
                    val timeZoneFormatted = lookupLabel(it.details?.timeZone)
                    AppDelegate.getInstance()
                    it.copy(
                        details = it.details?.copy(
                            timeZoneFormatted = timeZoneFormatted
                        )
                    )
                }
            }

            ID_GET_CURRENCY -> {
                val list = (result.data as? Flow<List<CurrencyObj?>>)?.first()
                _currencyList.value = list
            }

            ID_UPDATE_ORG -> {
                val org = result.data as? NetworkOrganizationObj
                val message = org?.message
                // With isApiInProgress true, this reply leaves isDetailsSaved false and only
                // clears the flag, so a second reply must set it. With the flag false, the details
                // are marked saved at once.
                _state.updateAndGet {
                    it.copy(
                        isDetailsSaved = !it.isApiInProgress,
                        isApiInProgress = false,
                        toastMessage = message
                    )
                }
            }

            ID_CHANGE_ORG,ID_CHANGE_LOGO->{
                // isTransactionAvailable becomes true after an organization change and false after
                // a logo change, and both hide the logo loader.
                val isChanged = resId==ID_CHANGE_ORG
                val data=result.data as? ErrorResponse
                _state.updateAndGet {it.copy(details = it.details?.copy(isTransactionAvailable = isChanged),
                toastMessage = data?.message,
                showLogoLoadingView = false) }
            }

            ID_TAX_SETTINGS->{
                val data = result.data as? NetworkTaxSettingsObj
                // The HSN preference request is sent only for India, only when no earlier
                // registration number is held, and only when the server now reports the
                // organization as tax registered. That request then counts as one more pending
                // reply before the details are flagged saved.
                val shouldRegister =resId==ID_TAX_SETTINGS&&region==Region.india && stateFlow.value.details?.taxSettings?.oldRegNo.isNullOrBlank() && data?.taxReturnSettings?.isTaxRegistered==true
                if(shouldRegister) sendApiRequest(ID_AUTO_HSN_PREF, true, request = {UpdateHsnPrefCoroutine(this).run()})
                // Trace: in progress and no register gives saved false and progress false. Not in
                // progress and no register gives saved true. With a register, saved stays false
                // and progress keeps its value, so the HSN reply settles it. Once the server
                // returns a non-blank number it is kept as oldRegNo, and later replies skip the
                // HSN request.
                _state.updateAndGet {
                    it.copy(
                        details = it.details?.copy(
                            taxSettings = it.details.taxSettings?.copy(oldRegNo = data?.taxReturnSettings?.taxRegNo)
                        ), isDetailsSaved = !it.isApiInProgress && !shouldRegister,
                        isApiInProgress = shouldRegister && it.isApiInProgress,
                    )
                }
            }

            // Applies the same flag rule as ID_UPDATE_ORG. showError repeats it for this id, so a
            // failed HSN request still lets the save finish.
            ID_AUTO_HSN_PREF -> {
                val errorResponse = result.data as? ErrorResponse
                AppDelegate.getInstance()
                _state.updateAndGet { it.copy(
                    isDetailsSaved = !it.isApiInProgress,
                    isApiInProgress = false) }
            }
        }
    }
     /**
      * Organization and logo failures also hide the logo loader, while every other id only records
      * errorState.
      */
     override fun showError(error: Result.Error, errorCode: Int) {
        when(errorCode){
        ID_CHANGE_ORG ,ID_CHANGE_LOGO->  _state.updateAndGet { it.copy(showLogoLoadingView = false, errorState = error.error) }
            ID_AUTO_HSN_PREF->{
                AppDelegate.getInstance()
                _state.updateAndGet { it.copy(
                isDetailsSaved = !it.isApiInProgress,
                isApiInProgress = false) } }
        else -> _state.updateAndGet { it.copy(errorState = error.error) }}
    }

    /**
     * Because the when is used as an expression without else, adding a FormEvent subtype needs a
     * branch here.
     */
    fun reduceAction(action: FormEvent) {
        _state.updateAndGet {
            // Nested copies go through ?., so an edit is dropped while details, address or
            // taxSettings is null. Editing the name, country, tax number, tax date or time zone
            // clears that field's error. A tax number also sets isTaxRegistered to whether it is
            // non-blank. Time zone edits store only the label, which lookupCode maps back to an
            // id.
            when (action) {
                is FormEvent.ChangeBottomSheetRequest -> it.copy(bottomSheetReq = action.bsRequest)
                is FormEvent.OrgNameChanged -> it.copy(
                    details = it.details?.copy(
                        name = action.name
                    ), fieldError = it.fieldError.copy(nameError = null)
                )

                is FormEvent.CountryChanged -> it.copy(
                    details = it.details?.copy(
                        address = it.details.address?.copy(country = action.country)
                    ), fieldError = it.fieldError.copy(countryError = null)
                )

                is FormEvent.DateFormatChanged -> it.copy(
                    details = it.details?.copy(
                        dateFormat = action.dateFormat
                    ),
                    shouldShowDateSeparator = action.shouldShowDateSeparator
                )

                is FormEvent.FieldSeparatorChanges -> it.copy(
                    details = it.details?.copy(
                        fieldSeparator = action.fieldSeparator
                    )
                )

                is FormEvent.CityChanged -> it.copy(
                    details = it.details?.copy(
                        address = it.details.address?.copy(city = action.city)
                    )
                )

                is FormEvent.CurrencyChanged -> it.copy(
                    currency = action.currency
                )

                is FormEvent.TaxNumberChanged -> it.copy(
                    details = it.details?.copy(
                        taxSettings = it.details.taxSettings?.copy(
                            isTaxRegistered = action.taxNumber.isNotBlankString(), taxRegNo = action.taxNumber
                        )
                    ), fieldError = it.fieldError.copy(taxError = null)
                )

                is FormEvent.IsTaxRegistered -> it.copy(
                    details = it.details?.copy(
                        taxSettings = it.details.taxSettings?.copy(
                            isTaxRegistered = action.isRegistered
                        )
                    )
                )

                is FormEvent.LanguageChanged -> it.copy(
                    details = it.details?.copy(
                        languageCode = action.languageCode
                    )
                )

                is FormEvent.StateChanged -> it.copy(
                    details = it.details?.copy(address = it.details.address?.copy(state = action.state))
                )

                is FormEvent.StreetNameChanged -> it.copy(
                    details = it.details?.copy(
                        address = it.details.address?.copy(address = action.streetOne)
                    )
                )

                is FormEvent.TaxRegDateUpdated -> it.copy(
                    details = it.details?.copy(
                        taxSettings = it.details.taxSettings?.copy(taxRegisteredDateFormatted = action.taxRegDate)
                    ), fieldError = it.fieldError.copy(taxRegDateError = null)
                )

                is FormEvent.TimeZoneChanged -> it.copy(
                    details = it.details?.copy(
                        timeZoneFormatted = action.timeZone
                    ), fieldError = it.fieldError.copy(timeZoneError = null)
                )

                is FormEvent.ZipCodeChanged -> it.copy(
                    details = it.details?.copy(
                        address = it.details.address?.copy(zip = action.zipCode)
                    )
                )
            }
        }
    }
    /**
     * Any other region returns true only for a non-null blank country. For example, "" gives true,
     * while null or "X" gives false.
     */
    fun hasRegistrationNumber(): Boolean {
        if (region == Region.global_moss || region == Region.global) {
            return true
        }
        return stateFlow.value.details?.address?.country?.isBlank() == true
    }

    /**
     * In the fallback, the separator is read when the request lambda runs, and "" is passed if no
     * separators are loaded yet.
     */
    private fun fetchDateFormats(dateSeparator: String?) {
        if (dateSeparator.isNotBlankString()) {
            sendApiRequest(ID_GET_DATE_FROMAT_BY_SEPERATOR, request = { signupRepo.getDateFormats(dateSeparator) })
        } else {
            sendApiRequest(ID_GET_DATE_FROMAT_BY_SEPERATOR, request = {
                val separator = _dateFormatList.value?.getOrNull(0) ?: ""
                signupRepo.getDateFormats(separator)
            })
        }
    }

    /**
     * Does the inverse of lookupLabel, mapping a label to its id. It returns "" when nothing
     * matches or the list is null. String?.equals lets a null argument match an entry whose text
     * is null.
     */
    fun lookupCode(labelname: String?): String? {
        _lookupList.value?.forEach { if (it?.text.equals(labelname)) return it?.id }
        return ""
    }

    /**
     * Maps a time zone id to its display text and returns "" when there is no match.
     */
    fun lookupLabel(labelname: String?): String? {
        _lookupList.value?.forEach { if (it?.id.equals(labelname)) return it?.text }
        return ""
    }

    fun loadDetails(countryId: String? = null, country: String? = null) {
        sendApiRequest(ID_GET_ALL_STATES, request = { signupRepo.getAllStates(countryId,country) })
    }

    /**
     * Returns the countryId whose countryName equals the argument, or "" if none does, including
     * while the country list is still empty.
     */
    fun findCountryName(countryName: String?): String? {
        countryListFlow.value?.forEach { if (it?.countryName.equals(countryName)) return it?.countryId }
        return ""
    }

    /**
     * The result depends on the Region enum's declaration order, so reordering that enum changes
     * it. For example, ordinal 0 gives "vat_return", while ordinal 5, which is not listed, gives
     * "".
     */
    fun taxReturnType(): String {
        // keyed by the region's declaration order
        return when (region.ordinal) {
            0, 1, 3, 4 -> "vat_return"
            2 -> "us_tax_return"
            6 -> "in_gst_return"
            7 -> "au_gst_return"
            8 -> "uae_vat_return"
            9 -> "saudi_arabia_vat_return"
            10 -> "bahrain_vat_return"
            12 -> "oman_vat_return"
            14 -> "mexico_vat_return"
            15 -> "kenya_vat_return"
            else -> ""
        }
    }

    /**
     * These ids key both the requests and the branches of handleSuccess and showError, so each
     * must stay distinct.
     */
    companion object {
        const val ID_GET_ORG = 1
        const val ID_GET_DATE_SEPERATORS = 2
        const val ID_GET_DATE_FROMAT_BY_SEPERATOR = 3
        const val ID_GET_ALL_STATES = 4
        const val ID_GET_TIMEZONE = 5
        const val ID_GET_CURRENCY = 6
        const val ID_GET_ALL_COUNTRY = 7
        const val ID_UPDATE_ORG = 8
        const val ID_CHANGE_ORG = 9
        const val ID_CHANGE_LOGO = 10
        const val ID_TAX_SETTINGS = 11
        const val ID_AUTO_HSN_PREF = 12
    }

}
