/*
 * Turns a tax group into a JSON string; org.json drops a null rate, so tax_group_percentage is
 * then left out.
 */
package app.tax

import org.json.JSONObject

/**
 * A tax group to create: its name, its total rate and the comma-separated ids of its taxes.
 */
data class TaxGroupDto(val name: String, val rate: Double?, val terms: String) {
    fun toJson(): String = JSONObject().apply {
        put("tax_group_name", name)
        put("tax_group_percentage", rate)
        put("taxes", terms)
    }.toString()
}
