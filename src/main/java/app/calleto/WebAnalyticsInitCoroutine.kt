/*
 * Starts web analytics by sending the stored campaign source and medium to the signup repository.
 */
package app.calleto

import org.json.JSONObject

internal class WebAnalyticsInitCoroutine(
    private val viewModel: CalleToViewModel,
) {
    suspend operator fun invoke() {
        // Both values are read from preferences each time the call runs, so it sends whatever is
        // stored then.
        val analyticsInput =
            mapOf(
                "campaign_source" to viewModel.preferenceRepository.getCampaignSource(),
                "campaign_medium" to viewModel.preferenceRepository.getCampaignMedium(),
            )
        viewModel.signupRepository.initiateWebAnalytics(JSONObject(analyticsInput).toString())
    }
}
