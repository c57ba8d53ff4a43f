/*
 * Wraps one item's list details and a message from a single response.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class NetworkItemDetailsObj(
    @SerializedName("item") var item: NetworkItemListDetails? = null,
    @SerializedName("message") var message: String? = null
)
