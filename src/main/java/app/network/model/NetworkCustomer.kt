/*
 * Maps a short customer record from JSON with Gson; unlike the other models here, it is not
 * Serializable.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

/**
 * contactId, email and mobile are non-null with empty defaults, but Gson sets fields by reflection
 * and can still store null there if the JSON holds an explicit null.
 */
data class NetworkCustomer(
    @SerializedName("contact_id")
    var contactId: String = "",
    @SerializedName("contact_name")
    var contactName: String? = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("outstanding_receivable_amount_formatted")
    var outstandingReceivableAmountFormatted: String? = null
)
