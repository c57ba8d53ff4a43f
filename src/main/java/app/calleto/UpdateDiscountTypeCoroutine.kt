/*
 * Saves the discount preference as the JSON body {"discount_type":"entity_level"}.
 */
package app.calleto

import org.json.JSONObject

internal class UpdateDiscountTypeCoroutine(
    private val viewModel: CalleToViewModel,
) {
    suspend operator fun invoke() =
        viewModel.signupRepository.updateDiscountPreferences(
            JSONObject(mapOf("discount_type" to "entity_level")).toString(),
        )
}
