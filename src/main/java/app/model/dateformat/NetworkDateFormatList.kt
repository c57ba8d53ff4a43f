/*
 * Gson parses the date format answer into three nested levels: group, format and value. Every list
 * and string is nullable and stays null when its key is absent.
 */
package app.model.dateformat

import com.google.gson.annotations.SerializedName

/**
 * The meta API's date formats: one group per field separator, each with its named formats (short,
 * medium, long) and their patterns.
 */
data class NetworkDateFormatList(@SerializedName("groups") val groups: ArrayList<Group>? = null) {
    /**
     * To reach a pattern, walk groups, then formats, then values; any of these levels may be null.
     */
    data class Group(
        @SerializedName("name") val name: String? = null,
        @SerializedName("formats") val formats: ArrayList<Format>? = null
    )

    data class Format(
        @SerializedName("name") val name: String? = null,
        @SerializedName("values") val values: ArrayList<Value>? = null
    )

    /** id is the pattern, text the pattern with an example date. */
    data class Value(@SerializedName("id") val id: String? = null, @SerializedName("text") val text: String? = null)
}
