/*
 * Builds the JSON body for a new tax from the current address state, turns it into a string and
 * passes it to the repository's createTax, returning that Result unchanged.
 */
package contact.creation

import org.json.JSONObject
import app.result.Result
import app.session.Country
import app.settings.ui.NumberFormatUtil

internal suspend fun CreateCustomerViewModel.checkAndSaveTaxDetails(): Result<*> {
    val repo = contactRepository
    val taxName = addressStateFlow.value.taxName
    val taxPercentage = addressStateFlow.value.taxPercentage
    val taxAuthority = addressStateFlow.value.taxAuthority
    val isValueAdded = addressStateFlow.value.isValueAdded
    val canada = preferenceRepository.country == Country.canada
    val jsonObject = JSONObject()
    jsonObject.put("tax_name", taxName)
    jsonObject.put("tax_percentage", taxPercentage)
    jsonObject.put("tax_type", "tax")
    // tax_authority_name is added only when the authority is non-blank, and is_value_added only
    // when there is an authority and the country is Canada; a blank authority in Canada sends
    // neither field.
    val flag = NumberFormatUtil.isNotBlankString(taxAuthority)
    if (flag) {
        jsonObject.put("tax_authority_name", taxAuthority)
        if (canada) {
            jsonObject.put("is_value_added", isValueAdded)
        }
    }
    val jsonString = jsonObject.toString()
    return repo.createTax(jsonString)
}
