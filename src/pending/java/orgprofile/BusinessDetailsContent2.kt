/*
 * A composable lambda that forwards to TaxPreferenceSection with the view model and UI state. The
 * flags constructor argument is not stored, the call always passes v2_2.a(73), and p2 is not read.
 */
package orgprofile

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2

class BusinessDetailsContent2(val content: BusinessDetailsViewModel, val uiState: BusinessDetailsUiState, flags: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        TaxPreferenceSection(content, uiState, p1 as k_2, v2_2.a(73))
        return Unit
    }
}
