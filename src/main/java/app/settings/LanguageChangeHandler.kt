/*
 * Closes the language dialog and stores the chosen language and its index in shared Compose state,
 * so composables reading these states recompose.
 */
package app.settings

internal class LanguageChangeHandler(
    private val showLanguageDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedLanguage: androidx.compose.runtime.MutableState<String>,
    private val defaultLanguageIndex: androidx.compose.runtime.MutableState<Int>
) : Function2<Int, String, Unit> {

    override fun invoke(index: Int, language: String) {
        showLanguageDialog.value = false
        selectedLanguage.value = language
        defaultLanguageIndex.value = index
    }

}
