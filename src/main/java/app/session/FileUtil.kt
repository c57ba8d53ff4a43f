/*
 * Shrinks and re-encodes an image, and works out a file's extension, display name or on-disk path
 * from a path or Uri. compressImage copies the source Uri into a temp file under the app's
 * external Pictures directory and reads its EXIF orientation. It then decodes the file
 * downsampled, rotates it upright, writes the re-encoded image back over the temp file, copies
 * that to the target path and deletes the temp file. getFileExtension chooses the output format,
 * and getFileName falls back to getFilePathFromUri when the provider gives no display name.
 */
package app.session

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.settings.ui.AppticsHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object FileUtil {


    /**
     * Compresses the image from [originalPath] to [newPath]
     * @param context Context for creating content resolver to get the input stream
     * @param newPath path on which the compressed file needs to be saved
     * @param originalPath path for the file to be compressed.
     */
    @Throws(IOException::class)
    fun compressImage(context: Context, newPath: String, originalPath: String) {
        // The temp file takes its extension from newPath, not from the source, so the output
        // format follows the target name; for example, newPath "out.png" gives temp.png and PNG
        // encoding.
        val imageFile = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp." + getFileExtension(newPath))
        imageFile.createNewFile()
        val savedFilePath = imageFile.path
        // ExifInterface and BitmapFactory below read from savedFilePath, so the Uri content is
        // first copied there in 4 KB chunks; a null stream makes the !! throw
        // NullPointerException.
        val inputStream = context.contentResolver.openInputStream(Uri.parse(originalPath))
        val outputStream = FileOutputStream(savedFilePath)

        val inbuf = ByteArray(4096)
        var inLen: Int
        try {
            while (inputStream!!.read(inbuf).also { inLen = it } > 0)
                outputStream.write(inbuf, 0, inLen)
            outputStream.flush()
        } catch (e: IOException) {
        }

        // an unreadable orientation falls back to normal
        val orientation = try {
            ExifInterface(savedFilePath)
                .getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
        } catch (e: IOException) {
            val eventMap = hashMapOf("exception" to e.toString())
            AppticsHelper.logAnalyticsEvent("compress_image", "file_util_failure", eventMap)
            e.message
            ExifInterface.ORIENTATION_NORMAL
        }

        val bmp1: Bitmap? = try {
            //Decode image size
            val o = BitmapFactory.Options()
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns
            // no pixels.
            o.inJustDecodeBounds = true
            BitmapFactory.decodeFile(savedFilePath, o)

            //The new size we want to scale to
            val IMAGE_MAX_SIZE = 1280

            //Find the correct scale value. It should be the power of 2.
            var width_tmp = o.outWidth
            var height_tmp = o.outHeight
            // scale doubles until halving either side at the next step would drop below 1280. For
            // a 4000x3000 image, scale 1 gives 2000 and 1500, both still large, so scale becomes
            // 2; then 4000/2/2 is 1000, which stops the loop, and the image decodes at 2000x1500.
            // Images with both sides at most 1280 keep scale 1.
            var scale = 1
            if (height_tmp > IMAGE_MAX_SIZE || width_tmp > IMAGE_MAX_SIZE) {
                while (true) {
                    if (width_tmp / 2 / scale < IMAGE_MAX_SIZE ||
                        height_tmp / 2 / scale < IMAGE_MAX_SIZE
                    ) { //min required length for our standards
                        break
                    }
                    scale *= 2
                }
            }

            //Decode with inSampleSize
            o.inSampleSize = scale
            o.inJustDecodeBounds = false

            BitmapFactory.decodeFile(savedFilePath, o)
        } catch (e: OutOfMemoryError) {
            val eventMap = hashMapOf("exception" to e.toString())
            AppticsHelper.logAnalyticsEvent("compress_image", "file_util_failure", eventMap)
            e.message
            // Out-of-memory is logged and then rethrown, so callers still receive the error.
            throw e
        }

        var OutStream: OutputStream?
        OutStream = try {
            // Opening the temp path for writing truncates it; the bitmap is already decoded in
            // memory, so the re-encoded image replaces the copied bytes.
            FileOutputStream(savedFilePath)
        } catch (e: FileNotFoundException) {
            val eventMap = hashMapOf("exception" to e.toString())
            AppticsHelper.logAnalyticsEvent("compress_image", "file_util_failure", eventMap)
            e.message
            null
        }

        if (bmp1 != null) {
            var bitmap: Bitmap = bmp1

            // EXIF values 6, 3 and 8 are the rotate-90, rotate-180 and rotate-270 tags; any other
            // orientation leaves the bitmap as decoded.
            if (orientation == 6 || orientation == 3 || orientation == 8) {
                bitmap = when (orientation) {
                    6 -> rotateBitmap(90f, bitmap)
                    3 -> rotateBitmap(180f, bitmap)
                    8 -> rotateBitmap(270f, bitmap)
                    else -> bitmap
                }
            }

            // JPEG output uses quality 30; only the extensions jpg, jpeg and png, compared
            // ignoring case, are encoded, and for any other extension nothing is written to the
            // temp stream.
            if (getFileExtension(savedFilePath).equals("jpg", ignoreCase = true)
                || getFileExtension(savedFilePath)
                    .equals("jpeg", ignoreCase = true)
            ) {
                if (OutStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 30, OutStream)
                }
            } else if (getFileExtension(savedFilePath).equals("png", ignoreCase = true)) {
                if (OutStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 30, OutStream)
                }
            }
            // The temp file, now holding the re-encoded image, is copied to newPath and then
            // deleted; this copy and the delete run only when decoding produced a bitmap.
            val inStream = FileInputStream(savedFilePath)
            val newoutputStream = FileOutputStream(newPath)

            val buf = ByteArray(4096)
            try {
                while (inStream.read(buf).also { inLen = it } > 0)
                    newoutputStream.write(buf, 0, inLen)
                newoutputStream.flush()
            } catch (e: IOException) {
            }

            imageFile.delete()
            bitmap.recycle()
        }
        if (OutStream != null) {
            try {
                // A close failure is logged and otherwise ignored.
                OutStream.close()
            } catch (e: IOException) {
                val eventMap = hashMapOf("exception" to e.toString())
                AppticsHelper.logAnalyticsEvent("compress_image", "file_util_failure", eventMap)
                e.message
            }
        }
    }

    /**
     * Rotates [bitmap] by [degrees]
     * @param degrees degrees to rotate by
     * @param bitmap image bitmap
     * @return the rotated bitmap
     */
    private fun rotateBitmap(degrees: Float, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // Filtering is on, and the new bitmap is sized for the rotation, so 90 and 270 degrees
        // swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Turns the name into a file Uri and lets MimeTypeMap take the text after the last dot, so
     * "/x/photo.JPG" yields "JPG", which is why callers compare ignoring case; an empty name
     * yields an empty string.
     */
    fun getFileExtension(filename: String): String {
        if (!TextUtils.isEmpty(filename)) {
            val fileUri = Uri.fromFile(File(filename))
            return MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
        }
        return ""
    }

    /**
     * get file name from file uri
     * @param uri file uri
     */
    @Throws(IOException::class)
    fun getFileName(context: Context, uri: Uri?): String? {
        if (uri != null) {
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                return File(uri.toString()).name
            } else {
                val contentResolver = context.contentResolver
                val returnCursor = try {
                    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                } catch (e: Exception) {
                    val eventMap = hashMapOf("exception" to e.toString())
                    AppticsHelper.logAnalyticsEvent("get_file_name", "file_util_failure", eventMap)
                    // A failing query logs the exception and returns null at once, skipping the
                    // fallbacks below.
                    return null
                }

                if (returnCursor != null && returnCursor.moveToFirst()) {
                    // use closes the cursor after reading the single DISPLAY_NAME column at index
                    // 0.
                    return returnCursor.use { it.getString(0) }
                }

                // if cursor is null or
                // if moveToFirst() is false
                // then path is obtained differently
                try {
                    // Below Android Q the last segment of the Uri path is used; from Q on, the
                    // MediaStore DATA column is asked for a path. Any exception here is logged,
                    // and the method ends with null.
                    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        File(uri.path!!).name
                    } else {
                        val filePath = getFilePathFromUri(context, uri)

                        if (filePath != null) {
                            File(filePath).name
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    val eventMap = hashMapOf("exception" to e.toString())
                    AppticsHelper.logAnalyticsEvent("get_file_name", "file_util_failure", eventMap)
                }
            }
        }
        return null
    }

    /**
     * get file path from uri
     * @param contentUri file uri
     */
    fun getFilePathFromUri(context: Context, contentUri: Uri): String? {
        // When there is no cursor, or the lookup throws (an empty cursor also throws on
        // getString), the Uri's own path is returned instead of the DATA column value.
        val proj = arrayOf(MediaStore.Images.Media.DATA)

        val cursor = context.contentResolver.query(contentUri, proj, null, null, null)

        return if (cursor != null) {
            try {
                /*
                * It finds the column index of a data(column) with a 
                *     * particular column name.
                * */
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                cursor.moveToFirst()

                val result = cursor.getString(columnIndex)
                cursor.close()
                result
            } catch (e: Exception) {
                val eventMap = hashMapOf("exception" to e.toString())
                AppticsHelper.logAnalyticsEvent("get_file_path", "file_util_failure", eventMap)
                contentUri.path
            }

        } else contentUri.path

    }


}
