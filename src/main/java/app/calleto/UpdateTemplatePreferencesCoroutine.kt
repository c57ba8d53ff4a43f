/*
 * Suspending request that sets the invoice template to the standard one: it builds a JSON body
 * with fixed name, type and group, and returns the signup repository's result.
 */
package app.calleto

import app.result.Result
import org.json.JSONObject

internal class UpdateTemplatePreferencesCoroutine(
    private val viewModel: CalleToViewModel,
) : suspend () -> Result<Any?> {
    override suspend fun invoke(): Result<Any?> {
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
        return viewModel.signupRepository.updateTemplatePreferences(obj.toString())
    }
}
