/*
 * Wraps a view model and UI state captured at construction as a function of composer and change
 * bits. Each invocation renders TimeZoneField with them and the given composer.
 */
package orgprofile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.v2_2

class UiStateContentLambda(
    private val viewModel: BusinessDetailsViewModel,
    val uiState: BusinessDetailsUiState,
    changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        BusinessDetailsScreenKt.TimeZoneField(
            viewModel = viewModel,
            uiState = uiState,
            it = composer,
            changedInstance = v2_2.a(73)
        )
    }
}
