/*
 * Handles the alert's answer: on true it launches the request for the String stored under the
 * "permissions" key, and otherwise it hides the alert; after a launch, the launcher's own result
 * callback hides the alert.
 */
package app.settings.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

class PermissionLauncherCallback(
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val permissionsMap: HashMap<String, Any>,
    private val isAlertVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isPermissionResultSuccess: Boolean) {
        if (isPermissionResultSuccess) {
            permissionLauncher.launch(permissionsMap["permissions"] as String) // Launche permission request.
        } else {
            isAlertVisible.value = false
        }
    }
}
