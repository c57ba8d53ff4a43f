/*
 * Gson-mapped record for one autocomplete match; each SerializedName ties a property to its JSON
 * key, and keys the JSON omits keep the declared defaults.
 */
package autocomplete

import com.google.gson.annotations.SerializedName

data class NetworkAutoCompleteDetails (

    @SerializedName("id")
    val id: String = "",

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("rate")
    val rate: String? = null,

    @SerializedName("rate_formatted")
    val rate_formatted: String? = null,
)
