/*
 * Passes a permission result to the caller's callback first and only then hides the alert.
 */
package app.settings.ui

import androidx.compose.runtime.MutableState

class PermissionResultCallback(
    private val onPermissionResult: (Boolean) -> Unit,
    private val isAlertVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        onPermissionResult(isGranted)
        isAlertVisible.value = false
    }
}
