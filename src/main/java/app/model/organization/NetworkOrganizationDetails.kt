/*
 * Gson model of an organization record as the server sends it: ids, name, currency, date and
 * time-zone formats, address, tax settings and several flags. Each field maps to a snake_case JSON
 * key through SerializedName.
 */
package app.model.organization

import app.network.model.NetworkAddress
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Gson starts from these
 * defaults, and a missing key keeps its default, such as an empty string or false.
 */
data class NetworkOrganizationDetails (

    @SerializedName("organization_id")
    val organizationId: String = "",

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("is_default_org")
    val defaultOrg: Boolean? = false,

    @SerializedName("currency_code")
    val currencyCode: String = "",

    @SerializedName("date_format")
    val dateFormat: String = "",

    @SerializedName("field_separator")
    val fieldSeparator: String? = null,

    @SerializedName("time_zone")
    val timeZone: String = "",

    @SerializedName("time_zone_formatted")
    val timeZoneFormatted: String = "",

    @SerializedName("org_action")
    val orgAction: String = "",

    @SerializedName("org_joined_app_list")
    val orgJoinedAppList: ArrayList<String> = ArrayList(),

    @SerializedName("address")
    val address: NetworkAddress? = null,

    @SerializedName("tax_settings")
    val taxSettings: NetworkTaxSettings? = null,

    @SerializedName("is_transaction_available")
    val isTransactionAvailable: Boolean = false,

    @SerializedName("currency_id")
    val currencyId: String? = null,

    @SerializedName("is_logo_uploaded")
    val isLogoUploaded: Boolean = false,

    @SerializedName("language_code")
    val languageCode: String? = null,

)
