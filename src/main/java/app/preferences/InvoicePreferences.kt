/*
 * Persists and reads organization, user and app-state settings across two private
 * SharedPreferences files: invoicePrefs holds organization and account data, while generalPrefs
 * holds app-wide flags, language codes and some organization fields. Properties read straight from
 * these files with fixed defaults, and each setter writes through the androidx edit extension,
 * which applies changes asynchronously but updates the in-memory values at once. saveOrganization
 * and saveOrganizationDetails copy server organization data into invoicePrefs, and
 * saveOrganizationDetails also derives the stored tax-registration flag from the edition.
 * saveOrganization and clearAll end by calling loadOrgSettings, so that call sees the values just
 * written.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.di.BaseApplication
import app.organization.Organization
import app.session.Country
import app.settings.model.OrganizationResponse
import com.zoho.AppDelegate

class InvoicePreferences(private val context: BaseApplication) : PreferenceRepository {

    private val invoicePrefs: SharedPreferences =
        context.getSharedPreferences("invoice_lite_preferences", Context.MODE_PRIVATE)

    private val generalPrefs: SharedPreferences =
        context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)

    /**
     * String getters cast getString's nullable result; the Editor contract treats putString with
     * null as a removal, so reads such as orgId then fall back to the empty default rather than
     * null.
     */
    override val orgId: String
        get() = invoicePrefs.getString("org_id", "") as String
    override val currentUserName: String
        get() = invoicePrefs.getString("name_of_current_user", "") as String
    override val loginId: String
        get() = invoicePrefs.getString("login_id", "") as String
    override val numberOfInvoicesGenerated: Int
        get() = invoicePrefs.getInt("number_of_invoice_generated", 0)
    /**
     * Defaults to "ALL"; setInvoiceFilterPreference(null) removes the key, so the value reads back
     * as "ALL" again.
     */
    override val invoiceFilterPreference: String
        get() = invoicePrefs.getString("invoice_filter_preference", "ALL") as String
    override val orgName: String
        get() = invoicePrefs.getString("org_name", "") as String
    override val orgCountry: String
        get() = invoicePrefs.getString("org_country", "") as String
    override val orgCountryCode: String
        get() = invoicePrefs.getString("org_country_code", "") as String
    override val orgState: String
        get() = invoicePrefs.getString("org_state", "") as String
    override val taxDeregisteredDate: String
        get() = invoicePrefs.getString("tax_deregistered_date", "") as String
    override val isTaxDeregistered: Boolean
        get() = invoicePrefs.getBoolean("is_tax_deregistered", false)
    override val currencySymbol: String
        get() = invoicePrefs.getString("currency_symbol", "") as String
    override val currencyCode: String
        get() = invoicePrefs.getString("currency_code", "") as String
    override val isSmallTaxpayer: Boolean
        get() = invoicePrefs.getBoolean("is_small_taxpayer", false)
    override val hsnSacEffectiveDate: String
        get() = invoicePrefs.getString("hsn_sac_effective_date", "") as String
    override val dateFormat: String
        get() = invoicePrefs.getString("date_format", "") as String
    override val isTaxRegistered: Boolean
        get() = invoicePrefs.getBoolean("is_tax_registered", false)
    override val taxRegisteredDate: String
        get() = invoicePrefs.getString("tax_registered_date", "") as String
    override val installerUTMSource: String
        get() = generalPrefs.getString("installer_utm_source", "") as String
    override val installerUTMMedium: String
        get() = generalPrefs.getString("installer_utm_medium", "") as String
    /**
     * These fields live in generalPrefs and are only read here; ?: "" turns a null result into the
     * empty string instead of casting it.
     */
    override val gstinNumber: String
        get() = generalPrefs.getString("org_gstin_number", "") ?: ""
    override val orgZipCode: String
        get() = generalPrefs.getString("org_zip", "") ?: ""
    override val orgCity: String
        get() = generalPrefs.getString("org_city", "") ?: ""
    override val orgAddress: String
        get() = generalPrefs.getString("org_address", "") ?: ""

    // read from "invoice_lite_preferences", where saveOrganizationDetails writes it
    override val pricePrecision: Int
        get() = invoicePrefs
            .getInt("price_precision", 2)
    override val canShowAddLogo: Boolean
        get() = invoicePrefs.getBoolean("can_show_add_logo", false)
    /**
     * Stays true until markFirstTimeUserDone writes false; clearAll does not reset it because the
     * key lives in generalPrefs.
     */
    override val isFirstTimeUser: Boolean
        get() = generalPrefs.getBoolean("is_first_time_user_signup_or_login", true)
    /**
     * True only when the features set stored by saveOrganizationDetails contains
     * "correction_invoice"; an absent set counts as empty.
     */
    override val hasCorrectionInvoiceFeature: Boolean
        get() = (invoicePrefs.getStringSet("features", emptySet()) ?: emptySet()).contains("correction_invoice")

    override fun setTaxRegistered(isTaxRegistered: Boolean) {
        invoicePrefs.edit { putBoolean("is_tax_registered", isTaxRegistered) }
    }

    override fun setCanShowAddLogo(canShowAddLogo: Boolean) {
        invoicePrefs.edit { putBoolean("can_show_add_logo", canShowAddLogo) }
    }

    /**
     * Reads the current count and writes it plus one in a new edit, e.g. 4 becomes 5; with nothing
     * stored, the first call writes 1.
     */
    override fun incrementInvoiceCount() {
        invoicePrefs.edit {
            putInt("number_of_invoice_generated", numberOfInvoicesGenerated.plus(1))
        }
    }

    override fun setInvoiceFilterPreference(filter: String?) {
        invoicePrefs.edit { putString("invoice_filter_preference", filter) }
    }

    override fun setPostSignupLanguageCode(langCode: String) {
        generalPrefs.edit { putString("post_signup_language_code", langCode) }
    }

    override val appLanguageCode: String
        get() = generalPrefs.getString("app_language_code", "") as String

    override fun getDcBaseDomain(): String? {
        return invoicePrefs.getString("dc_basedomain", "")
    }

    override fun markFirstTimeUserDone() {
        generalPrefs.edit { putBoolean("is_first_time_user_signup_or_login", false) }
    }

    override fun setUsageCount(usageCount: Int?) {
        // The elvis binds after the addition, so a null argument means stored value plus one: with
        // nothing stored this is 1 + 1 = 2, and with 5 stored it is 6. A non-null argument is
        // stored as given.
        val count = usageCount ?: generalPrefs.getInt("usage_count", 1) + 1
        generalPrefs.edit { putInt("usage_count", count) }
    }

    override fun dismissNewGlitter() {
        generalPrefs.edit { putBoolean("can_show_new_glitter", false) }
    }

    override fun getTaxRegion(): Country {
        // Maps the stored edition string to a Country; any other value, including the empty
        // default and "global", falls through to the else branch.
        return when (invoicePrefs.getString("org_version", "") as String) {
            "us" -> Country.us
            "uk" -> Country.uk
            "eu" -> Country.eu
            "canada" -> Country.canada
            "india" -> Country.india
            "australia" -> Country.australia
            "uae" -> Country.uae
            "saudiarabia" -> Country.saudiarabia
            "bahrain" -> Country.bahrain
            "oman" -> Country.oman
            "kuwait" -> Country.kuwait
            "qatar" -> Country.qatar
            else -> {
                // Editions outside the list become global_moss only when is_vat_moss_enabled is
                // true, otherwise global.
                val isVatMossEnabled: Boolean = invoicePrefs.getBoolean("is_vat_moss_enabled", false)
                if (isVatMossEnabled) {
                    Country.global_moss
                } else {
                    Country.global
                }
            }
        }
    }

    override fun getTermsAndNotes(): Pair<String?, String?> {
        return Pair(
            generalPrefs.getString("terms", ""),
            generalPrefs.getString("notes", ""),
        )
    }

    /**
     * Reads org_name from generalPrefs, not the invoicePrefs key that orgName reads and the save
     * methods write, so the two can differ; getOrgCountryOrEmpty and getOrgStateOrEmpty do the
     * same for their keys.
     */
    override fun getOrgNameOrEmpty(): String {
        return generalPrefs.getString("org_name", "") ?: ""
    }

    override fun getOrgLanguageOrEn(): String {
        return invoicePrefs.getString("org_lang", "en") ?: "en"
    }

    override fun getOrgCountryOrEmpty(): String {
        return generalPrefs.getString("org_country", "") ?: ""
    }

    override fun getOrgStateOrEmpty(): String {
        return generalPrefs.getString("org_state", "") ?: ""
    }

    override fun saveOrganization(organization: Organization?, setOrgDetails: Boolean) {
        invoicePrefs.edit {
            // org_id and org_name are written on every call; with a null organization,
            // putString(null) removes them.
            putString("org_id", organization?.organizationId)

            putString("org_name", organization?.name)

            // Country, currency and date format are copied only when setOrgDetails is true;
            // otherwise their stored values are kept.
            if (setOrgDetails) {
                putString("org_country", organization?.address?.country)
                putString("org_country_code", organization?.address?.countryId)
                putString("currency_id", organization?.currencyId)
                putString("currency_code", organization?.currencyCode)
                putString("date_format", organization?.dateFormat)
            }
        }

        // The language code goes to generalPrefs, a separate file with its own editor.
        generalPrefs.edit {
            putString("post_signup_language_code", organization?.languageCode)
        }

        // Runs after both edits; apply has already updated the in-memory values, so the reload
        // sees them.
        AppDelegate.InstanceHolder.instance.loadOrgSettings()
    }

    override fun saveOrganizationDetails(organizationResponse: OrganizationResponse?) {
        invoicePrefs.edit {
            // A null response or organization leaves every key untouched, and the outer edit
            // applies nothing.
            organizationResponse?.organization.also {
                if (it != null) {
                    putString("org_version", it.edition)
                    putString("org_lang", it.languageCode)
                    putString("currency_code", it.currencyCode)
                    putString("currency_symbol", it.currencySymbol)
                    putInt("price_precision", it.pricePrecision)
                    putString("date_format", it.dateFormat)
                    // features, hsnPreferences and address are written only when present, so a
                    // response without them keeps the previously stored values.
                    it.features?.let { features ->
                        putStringSet("features", features)
                    }

                    // update small taxpayer info and hsnSac effective date from organizationResponse
                    it.hsnPreferences?.let {
                        // Here it is the hsnPreferences object, which shadows the organization.
                        putBoolean("is_small_taxpayer", it.isSmallTaxpayer)
                        putString("hsn_sac_effective_date", it.hsnSacEffectiveDate)
                    }

                    it.address?.let { address ->
                        putString("org_country", address.country)
                        putString("org_country_code", address.countryId)
                        putString("org_state_code", address.stateCode)
                        putString("org_state", address.state)
                    }

                    putString("tax_registered_date", it.taxRegisteredDate)
                    putBoolean("is_tax_deregistered", it.isTaxDeregistered)
                    putString("tax_deregistered_date", it.taxDeregisteredDate)

                    val editionType = it.edition

                    // Picks the registration flag by edition: the six Gulf editions use
                    // isTaxRegistered, uk and eu use isUkoreuVatReg, global is always registered,
                    // and any other edition, e.g. "india" or "us", uses isRegisteredForSalesTax.
                    val isTaxRegistered =
                        if (editionType == "uae"
                            || editionType == "saudiarabia"
                            || editionType == "bahrain"
                            || editionType == "oman"
                            || editionType == "kuwait"
                            || editionType == "qatar"
                        ) {
                            it.isTaxRegistered
                        } else if (editionType == "uk"
                            || editionType == "eu") {
                            it.isUkoreuVatReg
                        } else if (editionType == "global") {
                            true
                        } else {
                            it.isRegisteredForSalesTax
                        }

                    // The edition is applied in its own edit first, so getTaxRegion reads the
                    // region of this response rather than the one stored before this call.
                    invoicePrefs.edit { putString("org_version", editionType) }
                    val taxRegion = getTaxRegion()
                    // Any edition that getTaxRegion maps to global or global_moss is stored as
                    // registered regardless of the flag above; e.g. "global" or an edition outside
                    // getTaxRegion's list gives true, while "uk" keeps isUkoreuVatReg.
                    putBoolean("is_tax_registered", if (taxRegion == Country.global || taxRegion == Country.global_moss) true else isTaxRegistered)

                    // Written to generalPrefs in its own edit, under the same key that
                    // saveOrganization sets.
                    generalPrefs.edit {
                        putString("post_signup_language_code", it.languageCode)
                    }
                }
            }
        }
    }

    override fun setAppLoginSource(source: String?) {
        invoicePrefs.edit { putString("app_login_source", source) }
    }

    override fun clearAll() {
        // Only invoicePrefs is cleared; generalPrefs keeps values such as the first-time flag, the
        // usage count and the language codes.
        invoicePrefs.edit { clear() }

        AppDelegate.InstanceHolder.instance.loadOrgSettings()
    }

    /**
     * Written by saveOrganizationDetails from the address stateCode; empty until then.
     */
    override fun getOrgStateCode(): String {
        return invoicePrefs.getString("org_state_code", "") as String
    }

    override fun setSignupStep(step: Int) {
        invoicePrefs.edit { putInt("signup_step", step) }
    }

    /** The signed-in user's e-mail, read back as loginId. */
    override fun setLoginId(loginId: String?) {
        invoicePrefs.edit { putString("login_id", loginId) }
    }

    override fun setCurrentUserName(name: String?) {
        invoicePrefs.edit { putString("name_of_current_user", name) }
    }

}
