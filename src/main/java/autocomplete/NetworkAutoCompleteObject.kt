/*
 * Gson-mapped autocomplete response: a nullable list of detail records plus paging context, each
 * left null when its JSON key is absent.
 */
package autocomplete

import app.model.common.PageParams
import com.google.gson.annotations.SerializedName

data class NetworkAutoCompleteObject (

    @SerializedName("results")
    val results: ArrayList<NetworkAutoCompleteDetails>? = null,

    @SerializedName("page_context")
    var pageContext: PageParams? = null,
)
