/*
 * Saves a stream into the app's public download folder for a file type and deletes such entries
 * again. Before Android 10 it writes a plain File. From Android 10 on, it inserts a MediaStore
 * Downloads row whose display name and relative path match what deleteFile later looks up.
 */
package app.files

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream

/**
 * Writes and removes files in the public "Download/<app folder>/<type>" folder that getPdfPath
 * names. From Android 10 on, that folder is reached through MediaStore's Downloads collection
 * rather than through File.
 */
object FileUploader {

    /**
     * Saves the stream as fileName and returns its uri, or null when no entry could be made.
     */
    fun saveFile(type: String, fileName: String, context: Context, inputStream: InputStream): Uri? {
        // RELATIVE_PATH only exists from Android 10, so older versions write straight into
        // getAppDownloadDir and ask getFileUri for the uri.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val file = File(getAppDownloadDir(context, type), fileName)
            file.outputStream().use { inputStream.copyTo(it) }
            return getFileUri(file, context)
        }
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            // type is used as a file extension, e.g. "pdf" gives application/pdf; an extension the
            // map does not know stores a null MIME type.
            put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(type))
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "${Environment.DIRECTORY_DOWNLOADS}/${context.getAppFolderName()}/$type/"
            )
        }
        val resolver = context.contentResolver
        // A failed insert or an output stream that cannot be opened ends with null. inputStream is
        // never closed here, so the caller keeps ownership of it.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        resolver.openOutputStream(uri)?.use { inputStream.copyTo(it) } ?: return null
        return uri
    }

    /**
     * Removes the Downloads entry that stands for file (Android 10 and later).
     */
    fun deleteFile(file: File, context: Context) {
        // The relative path is rebuilt with the trailing slash that saveFile stores, e.g. a file
        // at <external storage>/Download/Invoices/pdf/a.pdf gives "Download/Invoices/pdf/" and
        // display name "a.pdf".
        val relativePath = file.parentFile!!.relativeTo(Environment.getExternalStorageDirectory()).path + "/"
        context.contentResolver.delete(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            "${MediaStore.MediaColumns.DISPLAY_NAME} = ? AND ${MediaStore.MediaColumns.RELATIVE_PATH} = ?",
            arrayOf(file.name, relativePath)
        )
    }
}
