/*
 * Downloads an invoice's PDF from the API and stores it on the device, returning where it was
 * saved wrapped in a Result. downloadAttachment runs the request through safeApiCall on the IO
 * dispatcher, then picks a target path: a file from createInternalPdfFile or, if that reports
 * failure, a path from getPdfPath whose content is saved through FileUploader. Any earlier file at
 * the path is removed first, then the bytes are written and the uri and path go into an
 * InvoicePDFDetails. API failures and an empty body become Result.Error, while errors during
 * writing are reported and rethrown.
 */
package app.invoice.details3

import android.os.Build
import app.error.state.ErrorState
import app.files.FileUploader
import app.files.createInternalPdfFile
import app.files.getFileUri
import app.files.getPdfPath
import app.files.isPathInside
import app.files.sanitizeFileName
import app.invoice.InvoicePDFDetails
import app.network.ApiResult
import app.network.safeApiCall
import app.result.Result
import app.ui.base.CrashReporter
import com.zoho.AppDelegate
import com.zoho.apptics.core.exceptions.ExceptionManager
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.StackTrace
import com.zoho.invoicegenerator.R
import kotlinx.coroutines.Dispatchers
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream

class AttachmentDownloader(
    val remoteDataSource: InvoiceApi,
) {

    suspend fun downloadAttachment(invoiceId: String): Result<InvoicePDFDetails> {
        val apiResult = safeApiCall(Dispatchers.IO) {
            getInvoicePdfCoroutine(this@AttachmentDownloader, invoiceId)
        }
        var context = AppDelegate.getInstance().applicationContext
        when (apiResult) {
            is ApiResult.Success -> {
                return apiResult.value?.let { response ->
                    context = AppDelegate.getInstance().applicationContext
                    val invoicePDFDetails = InvoicePDFDetails()
                    var isExternalStorageStorageAvailable = true
                    // createInternalPdfFile signals failure with the literal string "exception"
                    // rather than throwing; the flag is then cleared and the getPdfPath location
                    // is used, which routes deletion and saving through FileUploader below.
                    var filePath = createInternalPdfFile(context, invoiceId)
                    if (filePath == "exception") {
                        isExternalStorageStorageAvailable =
                            false
                        filePath = getPdfPath(
                            context,
                            invoiceId
                        )
                    }
                    val file = File(filePath)
                    try {
                        // The whole response body is read into memory at once, so the loop below
                        // only copies from a byte array.
                        val inputStream =
                            ByteArrayInputStream(response.bytes()) //Converting response body to stream
                        val fileParentDirPath = file.parent
                        // if a previous file exists with the same path then we will delete it
                        if (file.exists()) {
                            if (isExternalStorageStorageAvailable) {
                                file.delete()
                            } else {
                                // From Android Q (API 29) on, a file at the fallback path is
                                // removed through FileUploader.deleteFile; older versions delete
                                // it directly as the other branch does.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    FileUploader.deleteFile(
                                        file,
                                        context
                                    ) // If exists, delete via MediaStore
                                } else {
                                    file.delete()
                                }
                            }
                        }
                        if (isPathInside(fileParentDirPath, file.path)) {
                            if (isExternalStorageStorageAvailable) {
                                file.createNewFile()
                                val fileOutputStream = FileOutputStream(file)
                                val bOS: BufferedOutputStream =
                                    BufferedOutputStream(fileOutputStream)
                                var len: Int
                                // Copies in 4096-byte chunks until read returns -1; a 10000-byte
                                // PDF is written as 4096, 4096 and 1808 bytes.
                                val bytArry = ByteArray(4096)
                                len = inputStream.read(bytArry)
                                while (len != -1) {
                                    bOS.write(bytArry, 0, len)
                                    len = inputStream.read(bytArry)
                                }
                                // The buffered stream is flushed and closed before getFileUri, so
                                // the uri points at a complete file.
                                bOS.flush()
                                bOS.close()
                                inputStream.close()
                                invoicePDFDetails.uri =
                                    getFileUri(
                                        file,
                                        context
                                    )
                                invoicePDFDetails.path = file.path
                            } else {
                                // Here the uri comes from FileUploader.saveFile using a sanitized
                                // name, while path still records the getPdfPath location.
                                invoicePDFDetails.uri = FileUploader.saveFile(
                                    "pdf",
                                    sanitizeFileName(file.name), context, inputStream
                                )
                                invoicePDFDetails.path = file.path
                            }
                        } else {
                            context.getString(
                                R.string.attachment_create_file_error,
                                context.getString(R.string.support_email_address)
                            )
                        }
                    } catch (e: Exception) {
                        // The exception goes to the crash tracker only when the app's
                        // permissionGranted flag is set; it is rethrown either way.
                        if (AppDelegate.getInstance().permissionGranted) {
                            val exceptionManager: ExceptionManager = AppticsCrashTracker.getExceptionManager()
                            exceptionManager.addNonFatal(StackTrace.toJson(e))
                        }
                        // Wrapped and rethrown, so a write failure reaches the caller as an
                        // exception rather than as Result.Error.
                        throw Exception(
                            e
                        )
                    }
                    Result.Success(invoicePDFDetails)
                } ?: run {
                    // A successful call with a null body is turned into a file-creation error
                    // whose message includes the support address.
                    Result.Error(
                        ErrorState(
                            message = context.getString(
                                R.string.attachment_create_file_error,
                                context.getString(R.string.support_email_address)
                            )
                        )
                    )
                }
            }
            is ApiResult.Failure -> {
                return Result.Error(ErrorState(apiResult.code, apiResult.errorMessage))
            }
        }
    }
}
