/*
 * Renders page 0 of a PDF file into a shared 1500x2000 ARGB bitmap, keeping the renderer, open
 * page and bitmap in top-level fields between calls. Each call opens the new file before it closes
 * the previous page and renderer, and it returns the bitmap only when a page was opened.
 */
package app.settings.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.zoho.AppDelegate
import app.ui.base.CrashReporter
import java.io.File
import java.io.IOException

@JvmField
var pdfRenderer: PdfRenderer? = null

@JvmField
var currentPage: PdfRenderer.Page? = null

@JvmField
var bitmap: Bitmap = Bitmap.createBitmap(1500, 2000, Bitmap.Config.ARGB_8888)

@Throws(IOException::class)
fun renderFirstPage(filePath: String): Bitmap? {
    val fileDescriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
    val previousRenderer = pdfRenderer
    pdfRenderer = PdfRenderer(fileDescriptor)
    bitmap.recycle()

    // Re-Initialise bitmap if it has been recycled.
    if (bitmap.isRecycled) {
        bitmap = Bitmap.createBitmap(1500, 2000, Bitmap.Config.ARGB_8888)
    }

    // The old page is closed before the renderer that opened it, because a PdfRenderer cannot be
    // closed while one of its pages is open; a failure here is reported only when permission is
    // granted.
    if (currentPage != null && currentPage!!.index >= 0) {
        try {
            currentPage?.close()
        } catch (e: Exception) {
            if (AppDelegate.getInstance().isPermissionGranted) {
                CrashReporter.e(e)
            }
        }
    }

    // Closing the previous renderer also closes the descriptor it was opened with.
    previousRenderer?.close()

    currentPage = pdfRenderer?.openPage(0)
    currentPage?.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
    return currentPage?.let {
        bitmap
    }
}
