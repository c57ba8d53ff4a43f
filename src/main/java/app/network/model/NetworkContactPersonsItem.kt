/*
 * Maps one contact person entry from JSON with Gson.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * is_primary_contact keeps its snake_case name and defaults to true, so a newly built entry counts
 * as primary unless set otherwise.
 */
data class NetworkContactPersonsItem(
    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("is_primary_contact") var is_primary_contact: Boolean = true,
    @SerializedName("contact_person_id") var contactPersonId: String? = null,
    @SerializedName("email") var email: String? = null
) : Serializable
