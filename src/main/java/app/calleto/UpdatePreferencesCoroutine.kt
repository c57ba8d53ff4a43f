/*
 * Saves the tax preferences, with HSN/SAC and small-taxpayer both set to true in one JSON body.
 */
package app.calleto

import org.json.JSONObject

internal class UpdatePreferencesCoroutine(
    private val viewModel: CalleToViewModel,
) {
    suspend operator fun invoke() =
        viewModel.signupRepository.updateTaxPreferences(
            JSONObject(
                mapOf(
                    "is_hsn_or_sac_enabled" to true,
                    "is_small_taxpayer" to true,
                ),
            ).toString(),
        )
}
