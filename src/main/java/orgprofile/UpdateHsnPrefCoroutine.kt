/*
 * Builds a JSON settings body that turns on both the HSN/SAC flag and the small taxpayer flag,
 * sends it as a string, and returns the repository's result.
 */
package orgprofile

import app.result.Result

import org.json.JSONObject

class UpdateHsnPrefCoroutine(
    private val viewModel: BusinessDetailsViewModel
) {
    suspend fun run(): Result<Any?> {
        ArrayList<Any>()
        val jsonObject = JSONObject()
        jsonObject.put("is_hsn_or_sac_enabled", true)
        jsonObject.put("is_small_taxpayer", true)
        return viewModel.signupRepo.updateOrgSettings(jsonObject.toString())
    }
}
