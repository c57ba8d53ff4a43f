/*
 * Composable lambda that forwards its stored education state, flags, delete callback holder and
 * content to ScrollToEnd together with the caller's composer.
 */
package app.transaction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class DeleteEducationContent(
    private val educationState: FindItemIndexAction,
    private val showEducation: Boolean,
    private val showDeleteAction: Boolean,
    private val performDeleteEducation: MutableState<() -> Unit>,
    private val content: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's own changed argument is ignored; ScrollToEnd always gets the flags computed
        // from the fixed value below.
        ScrollToEnd(
            educationState = educationState,
            showEducation = showEducation,
            showDeleteAction = showDeleteAction,
            performDeleteEducation = performDeleteEducation,
            content = content,
            composer = composer,
            // the caller's changed flags with the force bit set
            changed = updateChangedFlags(24577)
        )
    }
}
