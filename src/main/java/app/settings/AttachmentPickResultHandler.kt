/*
 * Handles an attachment picker result. A multi-item result is read from its clip data and a single
 * pick from the intent's data URI, and each non-null URI is appended to the package-level
 * selectedImages collection, which SendSupportRequestAction also reads. pickedFilesCount is then
 * set to that collection's total size, so it includes earlier picks, and it is refreshed even when
 * the result carries no data.
 */
package app.settings

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.zoho.invoicegenerator.R
import app.invoice.ui2.SnackBarToastHelper as Toasts
import app.settings.ui.AppticsHelper as Analytics

class AttachmentPickResultHandler(
    val context: Context,
    val pickedFilesCount: MutableState<Int>,
) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        val selectedImages = app.settings.selectedImages
        val data = activityResult.data
        val firstPickedFile = data?.clipData
        if (firstPickedFile != null) {
            val count = firstPickedFile.itemCount
            var errorCount = 0
            for (i in 0 until count) {
                val item = firstPickedFile.getItemAt(i)
                if (null == item.uri) {
                    // errorCount2 runs 1, 2, … so every clip item with a null URI raises its own
                    // toast showing the running failure count and logs one analytics event.
                    val errorCount2 = errorCount + 1
                    val string = context.getString(R.string.attachment_failed_count, errorCount2.toString())
                    Toasts.showToast(context, string)
                    Analytics.trackEvent("add_attachment_failed", "Settings", null)
                    errorCount = errorCount2
                } else {
                    selectedImages.add(item.uri)
                }
            }
        } else if (data != null && data.data != null) {
            val uri = data.data
            if (uri != null) {
                selectedImages.add(uri)
            }
        }
        pickedFilesCount.value = selectedImages.size
    }
}
