/*
 * Replaces the native PDF engine under Robolectric with PDFBox, so that PdfRenderer can open a
 * document and draw its pages in tests. create loads the whole file into the one PDDocument held
 * in document. Page count, page sizes and rendering all read that field, so create must run first.
 * ensurePdfDestroyed closes the document and clears the field. Retaining and releasing a page do
 * nothing, since the loaded document needs no per-page handle.
 */
package start

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for the PDF engine behind android.graphics.pdf.PdfRenderer, which Robolectric
 * lacks: PDFBox reads the document and draws its pages into the caller's bitmap. Registered for
 * every test in robolectric.properties.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class ShadowPdfProcessor {
    private var document: PDDocument? = null

    /** The real one loads the native PDF library. */
    @Implementation
    fun __constructor__() {}

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        // Reads the descriptor's content into memory. The stream is not closed here, so the
        // descriptor stays with the caller.
        document = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes())
    }

    @Implementation
    fun getNumPages(): Int = document!!.numberOfPages

    /**
     * mediaBox is in PDF points, and toInt truncates, so a width of 595.3 becomes 595.
     */
    @Implementation
    fun getPageWidth(index: Int): Int = document!!.getPage(index).mediaBox.width.toInt()

    @Implementation
    fun getPageHeight(index: Int): Int = document!!.getPage(index).mediaBox.height.toInt()

    @Implementation
    fun retainPage(index: Int) {}

    @Implementation
    fun releasePage(index: Int) {}

    @Implementation
    fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, renderFormFields: Boolean) {
        // The scale is bitmap width over page width, so a 1190-pixel bitmap for a 595-point page
        // renders at 2. clip, transform and params are ignored.
        val image = PDFRenderer(document).renderImage(index, bitmap.width / getPageWidth(index).toFloat())
        // Only the area both image and bitmap cover is copied, as getRGB's ARGB ints.
        val width = minOf(image.width, bitmap.width)
        val height = minOf(image.height, bitmap.height)
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, 0, 0, width, height)
    }

    @Implementation
    fun ensurePdfDestroyed() {
        document?.close()
        document = null
    }
}
