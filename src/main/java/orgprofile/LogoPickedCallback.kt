/*
 * Handles an image picked for the organization logo. It copies the image through FileUploader and
 * compresses the copy when its extension is png, jpg or jpeg. It then shows the logo loading view
 * and queues UploadOrgLogoCoroutine through sendApiRequest, with a stream over the saved copy. A
 * null Uri does nothing. Any throwable along the way is swallowed and is reported as a non-fatal
 * only when the app's permissionGranted flag is set.
 */
package orgprofile

import android.content.Context
import android.net.Uri
import app.files.FileUploader
import app.session.FileUtil
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.StackTrace
import kotlinx.coroutines.flow.update

class LogoPickedCallback(
    private val viewModel: BusinessDetailsViewModel,
    private val context: Context
) : Function1<Uri?, Unit> {
    override fun invoke(p1: Uri?) {
        p1?.let { uri ->
            try {
                val fileName =
                    FileUtil.getFileName(context, uri)
                // If the picked Uri cannot be opened, invoke returns at once without saving or
                // uploading; a null saveFile result likewise skips everything below.
                FileUploader.saveFile(
                    "Organization Logo",
                    fileName ?: "",
                    context,
                    context.contentResolver.openInputStream(uri) ?: return
                )?.let { destUri ->
                    val filePath =
                        FileUtil.getFilePathFromUri(context, destUri)
                    val extension =
                        FileUtil.getFileExtension(filePath ?: "")
                    // The comparisons ignore case, so PNG, Jpg or jpeg also qualify.
                    if (extension.equals("png", ignoreCase = true) || extension.equals("jpg", ignoreCase = true) || extension.equals("JPEG", ignoreCase = true)) {
                        val selectedFileUri =
                            uri.toString()
                        FileUtil.compressImage(
                            context,
                            filePath ?: "",
                            selectedFileUri
                        )
                    }
                    // What gets uploaded is a fresh stream over the saved copy, not over the
                    // picked Uri.
                    val inputStream =
                        context.contentResolver.openInputStream(
                            destUri
                        )
                    viewModel.state.update { currentState ->
                        currentState.copy(showLogoLoadingView = true)
                    }
                    if (inputStream != null) {
                        viewModel.sendApiRequest(9, false) {
                            orgprofile.UploadOrgLogoCoroutine(viewModel,
                                fileName ?: "",
                                inputStream
                            ).run()
                        }
                    }
                }
            } catch (e: Throwable) {
                if (AppDelegate.getInstance().permissionGranted) {
                    AppticsCrashTracker.getExceptionManager().addNonFatal(
                        StackTrace.toJson(e)
                    )
                }
            }
        }
    }
}
