/*
 * Chooses the call by action: 0 casts target and host to BusinessDetailsViewModel and
 * OrgDetailsUiState for CitySection, and any other value casts them to SignupViewModel and
 * androidx.appcompat.app.e_2 for SignUpPagerContainer.
 */
package orgprofile

import androidx.compose.runtime.k_2
import androidx.compose.runtime.v2_2
import core.viewmodel.BaseViewModel
import signup.SignUpPagerContainer
import app.signup2.SignupViewModel

/**
 * Restart block shared by two screens; [action] selects which composable is re-invoked.
 */
class ComposableSwitchLambda(
    val target: BaseViewModel,
    val host: Any?,
    go: Int,
    val action: Int
) : (k_2, Int) -> Unit {
    override fun invoke(composerImpl: k_2, changed: Int) {
        when (action) {
            0 -> {
                // A pairing that does not match action, such as a SignupViewModel with action 0,
                // fails these casts with ClassCastException.
                val uiState = host as OrgDetailsUiState
                CitySection(target as BusinessDetailsViewModel, uiState, composerImpl, v2_2.a(73))
            }

            else -> {
                SignUpPagerContainer(target as SignupViewModel,
                    host as androidx.appcompat.app.e_2, composerImpl,
                    v2_2.a(73)
                )
            }
        }
    }
}
