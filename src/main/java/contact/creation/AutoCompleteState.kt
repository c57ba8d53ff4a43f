/*
 * Suggestion list for one auto-complete field, plus its loading flag.
 */
package contact.creation

import java.io.Serializable

data class AutoCompleteState(
    val isLoading: Boolean = false,
    val data: List<String>? = null
) : Serializable
