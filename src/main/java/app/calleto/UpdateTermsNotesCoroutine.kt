/*
 * Suspending request that saves terms and notes: it puts both strings of the captured pair into a
 * JSON body, sends it as text, and returns the signup repository's result.
 */
package app.calleto

import app.result.Result
import org.json.JSONObject

internal class UpdateTermsNotesCoroutine(
    private val viewModel: CalleToViewModel,
    private val preferenceText: Pair<String, String>,
) : suspend () -> Result<Any?> {
    override suspend fun invoke(): Result<Any?> {
        ArrayList<Any?>()
        // The pair holds the terms first and the notes second.
        val obj = JSONObject()
        obj.put(
            "notes",
            preferenceText.second,
        )
        obj.put(
            "terms",
            preferenceText.first,
        )
        return viewModel.signupRepository.updateTermsNotes(obj.toString())
    }
}
