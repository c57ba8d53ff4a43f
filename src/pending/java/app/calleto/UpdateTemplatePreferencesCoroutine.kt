package app.calleto

import org.json.JSONObject

/**
 * Stores the Standard invoice template as the template preference.
 */
internal class UpdateTemplatePreferencesCoroutine(
    private val viewModel: CalleToViewModel,
) : suspend () -> Result<Unit> {
    override suspend fun invoke(): Result<Unit> {
        ArrayList<Any?>()
        val obj = JSONObject()
        obj.put(
            "template_name",
            "Standard",
        )
        obj.put(
            "template_type",
            "standard",
        )
        obj.put(
            "template_group",
            "invoice",
        )
        // The body is sent as a JSON string, e.g. {"template_name":"Standard",...}. The
        // repository's Result is returned unchanged.
        return viewModel.signupRepository.updateTemplatePreferences(obj.toString())
    }
}
