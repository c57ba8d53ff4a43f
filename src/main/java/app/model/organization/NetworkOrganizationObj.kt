/*
 * Gson envelope for an organization response: the organization details plus the server's message
 * text.
 */
package app.model.organization

import com.google.gson.annotations.SerializedName

data class NetworkOrganizationObj (
    @SerializedName("organization")
    val organization : NetworkOrganizationDetails? = null,
    @SerializedName("message")
    val message : String? = null,
)
