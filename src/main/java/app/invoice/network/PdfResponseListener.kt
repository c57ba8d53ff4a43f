/*
 * Takes the PDF bytes from the multipart request, writes them to a file in a background coroutine,
 * and reports the result to the preview controller on the main thread. It first completes the
 * analytics API record, using the id in the IntRef it shares with VolleyErrorHandler. The file
 * goes to an internal app path, or to a public path saved through FileUploader when the internal
 * file cannot be created. On success it stores the file's URI and path in the view model, bumps
 * the review counter and the saved count of generated invoices, and triggers dismissal. Any
 * failure shows the file-creation error message.
 */
package app.invoice.network

import android.content.Context
import android.net.Uri
import android.os.Build
import com.android.volley.Response
import com.zoho.AppDelegate
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.invoicegenerator.R
import app.files.FileUploader
import app.files.createInternalPdfFile
import app.files.getFileUri
import app.files.getPdfPath
import app.files.isPathInside
import app.files.sanitizeFileName
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.getInvoiceGeneratedNumber
import app.prefs.getPreferences
import app.prefs.putValue
import app.core.launchInBackground

class PdfResponseListener(
    private val context: RequestContext,
    private val info: Ref.IntRef,
    private val fileName: String
) :
    Response.Listener<ByteArray> {

    override fun onResponse(byteResponse: ByteArray) {
        // The id is read before the coroutine starts, so the coroutine uses the value held when
        // the response was delivered.
        val apiId = info.element
        launchInBackground {
            val context: Context = context.context
            if (AppDelegate.getInstance().isAppticsEnabled) {
                DebugLogger.checkDebugEnabled(DebugLogger)
                // Records status 200, since only successful responses reach this listener.
                ZAnalyticsGraph.getApiTracker().completeApi(apiId, HttpURLConnection.HTTP_OK)
            }
            var path: String =
                createInternalPdfFile(context, fileName)
            // "exception" signals that the internal file could not be created
            val internalPdf = path != "exception"
            if (!internalPdf) {
                path = getPdfPath(context, fileName)
            }
            val pdfFile = File(path)
            try {
                val inputStream: InputStream = ByteArrayInputStream(byteResponse)
                val parentPath = pdfFile.parent
                // An old file of the same name is removed first. On Android 10 (Q) and later,
                // public files are removed through FileUploader rather than File.delete.
                if (pdfFile.exists()) {
                    when {
                        internalPdf -> {
                            @Suppress("BlockingMethodInNonBlockingContext")
                            pdfFile.delete()
                        }
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                            FileUploader.deleteFile(pdfFile, context)
                        }
                        else -> {
                            @Suppress("BlockingMethodInNonBlockingContext")
                            pdfFile.delete()
                        }
                    }
                }
                var uri: Uri? = null
                // Data is written only when isPathInside accepts the file's path against its
                // parent directory; otherwise the error branch runs.
                if (isPathInside(parentPath, pdfFile.path)) {
                    when {
                        internalPdf -> {
                            @Suppress("BlockingMethodInNonBlockingContext")
                            pdfFile.createNewFile()
                            val fileOutputStream = BufferedOutputStream(
                                FileOutputStream(pdfFile)
                            )
                            // Copies in 4096-byte chunks. A 10000-byte PDF is read as 4096, 4096
                            // and 1808 bytes, then read returns -1 and the loop stops.
                            val buffer = ByteArray(4096)
                            var bytesRead: Int
                            @Suppress("BlockingMethodInNonBlockingContext")
                            bytesRead = inputStream.read(buffer)
                            while (bytesRead != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                                @Suppress("BlockingMethodInNonBlockingContext")
                                bytesRead = inputStream.read(buffer)
                            }
                            fileOutputStream.flush()
                            @Suppress("BlockingMethodInNonBlockingContext")
                            fileOutputStream.close()
                            @Suppress("BlockingMethodInNonBlockingContext")
                            inputStream.close()
                            uri = getFileUri(pdfFile, context)
                            path = pdfFile.path
                        }
                        else -> {
                            // The public path is not written directly: FileUploader.saveFile
                            // consumes the stream under the sanitized name and returns the URI.
                            // path still reports pdfFile.path.
                            uri = FileUploader.saveFile(
                                "pdf",
                                sanitizeFileName(pdfFile.name),
                                context,
                                inputStream
                            )
                            path = pdfFile.path
                        }
                    }
                    // Switches to the main thread because LiveData.value may only be set there and
                    // the controller's UI state is touched.
                    withContext(Dispatchers.Main) {
                        val callback = this@PdfResponseListener.context.mNetworkCallback
                        val previewCallback = callback.listener
                        previewCallback.viewModel.apply {
                            // The URI string and the path are handed to the preview through these
                            // two view-model fields.
                            lastError = uri.toString()
                            lastErrorArg = path as String
                            reviewPromptCounter++
                        }
                        val previewContext = previewCallback.context
                        // Reads the saved count, adds one and writes it back, so 4 becomes 5.
                        // apply() saves asynchronously.
                        previewContext.getPreferences().edit().apply {
                            getInvoiceGeneratedNumber(previewContext).plus(1).let {
                                putValue(
                                    "invoice_generated_number",
                                    it
                                )
                            }
                        }.apply()
                        // Setting the flag last means the URI, path and count are in place before
                        // the observer reacts.
                        previewCallback.viewModel.dismissLiveData.value = true
                    }
                } else {
                    // A path that isPathInside rejects gets the same message as a thrown
                    // exception.
                    withContext(Dispatchers.Main) {
                        this@PdfResponseListener.context.mNetworkCallback.showError(
                            context.getString(
                                R.string.attachment_create_file_error,
                                context.getString(R.string.support_email_address)
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Catches failures from the file work and from the main-thread block alike. It
                // records a non-fatal when analytics is on, then shows the error.
                AppDelegate.getInstance()
                if (AppDelegate.getInstance().isAppticsEnabled) {
                    AppticsNonFatals.record(e)
                }
                withContext(Dispatchers.Main) {
                    this@PdfResponseListener.context.mNetworkCallback.showError(
                        context.getString(
                            R.string.attachment_create_file_error,
                            context.getString(R.string.support_email_address)
                        )
                    )
                }
            }
        }
    }
}
