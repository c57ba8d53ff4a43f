/*
 * Handles the PDF screen's download button (argument true) and share button (argument false). Both
 * paths use the file path held in the view model's lastErrorArg, and only when lastError is
 * non-null. Download copies the file once to a named PDF path, shows its location in a toast and
 * opens it in a viewer. Share sends the file through a chooser. Every intent is launched through
 * OpenIntentOrToastAction with the given launcher. A failure while downloading is reported as
 * non-fatal when allowed and raises the contact-support dialog flag.
 */
package app.invoice.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.files.FileUploader
import app.files.FileCopier
import app.files.getFileUri
import app.files.getPdfPath
import app.settings.ui.AppticsHelper
import app.ui.base.CrashReporter
import app.util.ToastHelper
import com.zoho.AppDelegate
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.StackTrace
import com.zoho.invoicegenerator.R
import ui.transaction.TransactionViewModel
import java.io.File

internal class PdfDownloadOrShareAction(
    private val sharedViewModel: TransactionViewModel,
    private val mContext: Context,
    private val showContactSupportDialog: MutableState<Boolean>,
    private val shouldShowPermissionAlert: MutableState<Boolean>,
    private val downloadPDF: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val runOpenIntentOrToast = OpenIntentOrToastAction(mContext, launcher)
        if (it) {
            if (sharedViewModel.lastError != null) {
                val permission = ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                // On API 29 and below, a missing storage-write permission blocks the download. A
                // false downloadPDF blocks it on any version. Both cases raise the permission
                // alert and reset downloadPDF, so the caller must set downloadPDF to true again
                // before a retry can get past this check.
                if ((Build.VERSION.SDK_INT <= 29 && permission != PackageManager.PERMISSION_GRANTED) || !downloadPDF.value) {
                    shouldShowPermissionAlert.value = true
                    downloadPDF.value = false
                } else {
                    try {
                        // The copy runs only while isPdfSharing is false, so later downloads reuse
                        // the copied file.
                        if (!isPdfSharing) {
                            val filePath = mContext.getPdfPath(
                                FileUploader.getFileName(
                                    sharedViewModel.getTransactionDetails().mBearerToken,
                                ),
                            )
                            copyImageFileTolastPresetPdfPath(sharedViewModel.lastErrorArg, filePath)
                            // Repointing lastErrorArg to the copy means the toast, the viewer
                            // intent and later shares all use the new path.
                            sharedViewModel.lastErrorArg = filePath
                            isPdfSharing = true
                        }
                        val pdfLocation = mContext.getString(
                            R.string.zohoinvoice_android_common_pdf_location_info, " ",
                        )
                        ToastHelper.showToast(
                            mContext,
                            ToastHelper.appendPath(pdfLocation, sharedViewModel.lastErrorArg!!),
                        )
                        val uri = File(sharedViewModel.lastErrorArg!!).getFileUri(mContext).toString()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse(uri), "application/pdf")
                        // Read permission on the URI is granted so the receiving viewer can open
                        // the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        runOpenIntentOrToast(intent)
                        AppticsHelper.logAnalyticsEvent("Download_PDF", "PDF_Actions", null)
                    } catch (e: Exception) {
                        if (AppDelegate.getInstance().permissionGranted) {
                            val manager: ExceptionManager = AppticsCrashTracker.getExceptionManager()
                            manager.addNonFatal(StackTrace.toJson(e))
                        }
                        showContactSupportDialog.value = true
                    }
                }
            }
        } else {
            // Sharing never copies; it sends whatever path lastErrorArg holds. The Share_PDF event
            // is logged even when lastError is null and nothing is sent.
            if (sharedViewModel.lastError != null) {
                val fileUri = File(sharedViewModel.lastErrorArg!!).getFileUri(mContext).toString()
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "application/pdf"
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val shareIntent = Intent.createChooser(intent, "Share Invoice")
                runOpenIntentOrToast(shareIntent)
            }
            AppticsHelper.logAnalyticsEvent("Share_PDF", "PDF_Actions", null)
        }
    }
}
