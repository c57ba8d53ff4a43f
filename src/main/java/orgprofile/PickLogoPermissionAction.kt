/*
 * Starts picking a logo image. On API 29 or lower without write storage permission, it only raises
 * the permission dialog flag. Otherwise it logs an upload event and opens the content picker for
 * any image type.
 */
package orgprofile

import app.settings.ui.AppticsHelper as AnalyticsHelper
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class PickLogoPermissionAction(
    private val context: Context,
    private val showPermissionDialog: MutableState<Boolean>,
    private val pickImagesLauncher: ActivityResultLauncher<String>) : Function0<Unit> {

    override fun invoke() {
        // checkSelfPermission returns 0 when granted, so any other value counts as missing.
        val v = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
        // Up to API 29 the storage permission must be granted before picking an image
        if (Build.VERSION.SDK_INT <= 29 && v != 0) {
            showPermissionDialog.value = true
        } else {
            AnalyticsHelper.logAnalyticsEvent("upload_logo", "business_details_i_lite", null)
            pickImagesLauncher.launch("image/*")
        }
    }

}
