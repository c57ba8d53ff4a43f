/*
 * Handles a permission request result. When it is granted, it logs an upload_logo analytics event
 * and opens the picker for any image type. When it is denied, it only shows a toast.
 */
package orgprofile

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.zoho.invoicegenerator.R
import app.invoice.details2.ToastUtils
import app.settings.ui.AppticsHelper

class LogoPermissionHandler(
    private val context: Context,
    private val pickImagesLauncher: ActivityResultLauncher<String>
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            AppticsHelper.logAnalyticsEvent("upload_logo","business_details_i_lite",null)
            pickImagesLauncher.launch("image/*")
        } else {
            ToastUtils.showToast(
                context,
                context.getString(R.string.storage_permission_not_granted)
            )
        }
    }
}
