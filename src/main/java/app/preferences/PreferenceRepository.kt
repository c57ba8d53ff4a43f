/*
 * Callers read stored organisation, user and app values through properties, and write through the
 * set, save, mark and increment methods. Every property is non-null by type. An implementation
 * must therefore return a default when an entry is missing.
 */
package app.preferences

import app.organization.Organization
import app.session.Country
import app.settings.model.OrganizationResponse

/**
 * The signed-in flow's preferences ("invoice_lite_preferences", with a few entries of
 * "shared_preferences"); InvoicePreferences implements it.
 */
interface PreferenceRepository {
    val orgId: String
    val currentUserName: String
    val loginId: String
    val numberOfInvoicesGenerated: Int
    val invoiceFilterPreference: String
    /** The invoice list's filter, as the list screens name it. */
    val selectedFilter: String get() = invoiceFilterPreference
    val orgName: String
    val orgCountry: String
    val orgCountryCode: String
    val orgState: String
    val taxDeregisteredDate: String
    val isTaxDeregistered: Boolean
    val currencySymbol: String
    val currencyCode: String
    val isSmallTaxpayer: Boolean
    val hsnSacEffectiveDate: String
    val dateFormat: String
    val isTaxRegistered: Boolean
    val taxRegisteredDate: String
    val installerUTMSource: String
    val installerUTMMedium: String
    val gstinNumber: String
    val orgZipCode: String
    val orgCity: String
    val orgAddress: String
    val pricePrecision: Int
    val canShowAddLogo: Boolean
    val isFirstTimeUser: Boolean
    val hasCorrectionInvoiceFeature: Boolean
    val appLanguageCode: String

    fun setTaxRegistered(isTaxRegistered: Boolean)
    fun setCanShowAddLogo(canShowAddLogo: Boolean)
    fun incrementInvoiceCount()
    /**
     * Null handling for this nullable parameter, and for those of setUsageCount,
     * setAppLoginSource, setLoginId and setCurrentUserName, is left to the implementation.
     */
    fun setInvoiceFilterPreference(filter: String?)
    fun setPostSignupLanguageCode(langCode: String)
    /**
     * Unlike the other get methods here, it may return null.
     */
    fun getDcBaseDomain(): String?
    fun markFirstTimeUserDone()
    fun setUsageCount(usageCount: Int?)
    fun dismissNewGlitter()
    fun getTaxRegion(): Country
    /**
     * The pair itself is non-null, but either half may be null.
     */
    fun getTermsAndNotes(): Pair<String?, String?>
    /**
     * These four return non-null Strings by type, so an implementation must return a value even
     * when nothing is stored.
     */
    fun getOrgNameOrEmpty(): String
    fun getOrgLanguageOrEn(): String
    fun getOrgCountryOrEmpty(): String
    fun getOrgStateOrEmpty(): String
    /**
     * Both organisation inputs are nullable; what a null input does is left to the implementation.
     */
    fun saveOrganization(organization: Organization?, setOrgDetails: Boolean)
    fun saveOrganizationDetails(organizationResponse: OrganizationResponse?)
    fun setAppLoginSource(source: String?)
    fun clearAll()
    fun getOrgStateCode(): String
    fun setSignupStep(step: Int)
    fun setLoginId(loginId: String?)

    /** The signed-in user's name, read back as currentUserName (the modules hub greets it). */
    fun setCurrentUserName(name: String?)

    /**
     * Whether the organisation sells to businesses only. No stored organisation setting holds this,
     * so it is false.
     */
    fun isB2bOnly(): Boolean = false
}
