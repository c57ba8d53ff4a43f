/*
 * Renders BusinessDetailsContent with the stored arguments and ignores the incoming changed value.
 * It passes the constructor's changedFlags with the lowest bit set through updateChangedFlags; for
 * example, a stored 4 becomes 5 before that call.
 */
package orgprofile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Composable wrapper for BusinessDetailsContent
 */
class BusinessDetailsContentComposable(
    private val viewModel: BusinessDetailsViewModel,
    private val uiState: OrgDetailsUiState,
    private val modifier: Modifier,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        BusinessDetailsContent(
            viewModel = viewModel,
            uiState = uiState,
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 0b1)
        )
    }
}
