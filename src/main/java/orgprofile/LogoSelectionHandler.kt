/*
 * Maps a chosen index to its logoUris entry and sends that entry to the view model as a
 * LanguageChanged event; the index must lie within logoUris.
 */
package orgprofile

import app.form.state.FormEvent

class LogoSelectionHandler(
    val viewModel: BusinessDetailsViewModel,
    val logoUris: List<String>
) : (Int, String) -> Unit {
    override fun invoke(logoUrl: Int, logoUrl2: String) {
        val logoUrl3 = logoUrl
        viewModel.reduceAction(FormEvent.LanguageChanged(logoUris[logoUrl3]))
    }
}
