/*
 * Builds a JSON tax request from the current tax state and passes it as a string to the
 * repository's fetchTaxGroup, returning that call's result.
 */
package app.item.create

import app.settings.ui.NumberFormatUtil.isNotBlankString
import org.json.JSONObject

// Submits an IGST tax built from the current tax percentage.
suspend fun CreateItemViewModel.createTax() =
    repository.fetchTaxGroup(
        JSONObject().apply {
            // The name joins the fixed prefix with the percentage, so "18" gives "IGST18".
            put("tax_name", "IGST${taxStateFlow.value.taxPercentage}")
            put("tax_percentage", taxStateFlow.value.taxPercentage)
            put("tax_type", "tax")
            if (isNotBlankString("igst")) {
                put("tax_specific_type", "igst")
            }
            if (isNotBlankString(null)) {
                put("tax_authority_name", null)
            }
        }.toString()
    )
