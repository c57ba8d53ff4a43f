/*
 * Runs one of two actions chosen by kind: 0 sends a remove_logo result to the previous back stack
 * entry and pops, and any other kind invokes the payload as a callback.
 */
package orgprofile

import androidx.navigation.NavController

class RemoveLogoOrClickAction(
    private val kind: Int,
    private val payload: Any?
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Tell the previous screen to remove the logo, then leave this one
                val navController = payload as NavController?
                navController?.previousBackStackEntry?.savedStateHandle?.set(
                    key = "remove_logo"
                    , value = "options"
                )
                navController?.popBackStack()
            }
            else ->  {
                // Here payload must be a non-null function, or the cast throws.
                val onClick = payload as Function0<*>
                onClick.invoke()
            }
        }
    }
}
