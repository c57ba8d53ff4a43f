/*
 * Handles the file picker's result by adding each returned URI to the shared
 * SettingsScreens.selectedImageUris list, then publishing that list's size as the badge count. A
 * multi-select result arrives as clipData and a single pick arrives as data.
 */
package app.settings2

import com.zoho.invoicegenerator.R
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.invoice.ui2.SnackBarToastHelper
import app.settings.ui.AppticsHelper

class AttachmentPickResult(
    private val mContext: Context,
    private val pickedFilesCount: MutableState<Int>
) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        val imageUris = SettingsScreens.selectedImageUris
        val clipData = result.data?.clipData
        // Items without a URI are skipped. Each one raises a toast with its running failure number
        // (1, 2, ...) and logs an add_attachment_failed event.
        if (clipData != null) {
            var failedCount = 0
            for (i in 0 until clipData.itemCount) {
                val clipItemUri = clipData.getItemAt(i).uri
                if (clipItemUri == null) {
                    val message = mContext.getString(
                        R.string.attachment_failed_count,
                        (++failedCount).toString()
                    )
                    SnackBarToastHelper.showToast(
                        mContext ,
                        message
                    )
                    AppticsHelper.logAnalyticsEvent(
                        "add_attachment_failed",
                        "settings_screen_i_lite", null
                    )
                } else {
                    imageUris.add(clipItemUri)
                }
            }
        } else if (result.data?.data != null) {
            result.data?.data?.let { imageUris.add(it) }
        }
        // The count is the size of the whole shared list, so earlier picks still in it are
        // included: 2 kept plus 3 new gives 5. A result with neither clipData nor data leaves the
        // list as it is.
        pickedFilesCount.value = imageUris.size
    }
}
