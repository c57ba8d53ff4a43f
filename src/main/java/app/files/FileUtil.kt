/*
 * Builds PDF paths in one of two places: a public Downloads/<label> - Acme/pdf folder, or the same
 * layout under app-specific Documents/Download. It also turns files into FileProvider content
 * URIs. File names go through sanitizeFileName before they become paths. isPathInside checks a
 * resolved path against a base directory. createInternalPdfFile and getFileUri report failures
 * through Apptics rather than throwing.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.zoho.AppDelegate
import com.zoho.apptics.crash.AppticsNonFatals
import app.settings.ui.AppticsHelper
import java.io.File
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Only computes the path and does not create the PDF, though getAppDownloadDir makes the folders.
 * For example, the name "my:inv 1" becomes .../pdf/myinv1.pdf.
 */
fun getPdfPath(mContext: Context, fileName: String): String {
    val sanitizedFileName = sanitizeFileName(fileName)
    AppDelegate.getInstance()
    val pdfFile = File(getAppDownloadDir(mContext, "pdf"), "$sanitizedFileName.pdf")
    return pdfFile.path
}

/**
 * Each level is made separately because mkdir creates only one level. Results are ignored, so
 * folders that already exist are reused.
 */
fun getAppDownloadDir(mContext: Context, dirName: String?): File {
    val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS)
    dir.mkdir()
    val appDir = File(dir, mContext.getAppFolderName())
    appDir.mkdir()
    val downloadDir = File(appDir, dirName)
    downloadDir.mkdir()
    return downloadDir
}

/**
 * For example, an app labelled "Invoice" gets the folder name "Invoice - Acme".
 */
fun Context.getAppFolderName(): String {
    val appName = applicationInfo.loadLabel(packageManager)
    return "$appName - Acme"
}

/**
 * On failure it returns the literal string "exception" instead of a path, so callers must check
 * for it. createNewFile leaves an existing file in place.
 */
fun createInternalPdfFile(mContext: Context, fileName: String?): String {
    return try {
        val sanitizedFileName = sanitizeFileName(fileName)
        AppDelegate.getInstance()
        val pdfFile = File(mContext.getInternalPdfDir(), "$sanitizedFileName.pdf")
        pdfFile.createNewFile()
        pdfFile.path
    } catch (e: Exception) {
        val map = HashMap<String, Any>()
        map.put("exception", e.stackTraceToString())
        AppticsHelper.logNonFatal(e)
        AppticsHelper.logAnalyticsEvent("unable_to_access_internal_path", "file_util_failure", map)
        "exception"
    }
}

/**
 * This is the same Documents/Download root that deleteTemporaryFolderFiles removes, so that call
 * wipes everything created here.
 */
fun Context.getInternalPdfDir(): File {
    val externalFilesDirs = getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)
    val dir = if (externalFilesDirs.isNotEmpty()) externalFilesDirs[0] else filesDir
    val fileDir = File(dir, "Download")
    fileDir.mkdir()
    val fileDir1 = File(fileDir, getAppFolderName())
    fileDir1.mkdir()
    val fileDir2 = File(fileDir1, "pdf")
    fileDir2.mkdir()
    return fileDir2
}

/**
 * Returns null when file is null or FileProvider rejects the path. The authority must match a
 * provider declared for this package.
 */
fun getFileUri(file: File?, context: Context): Uri? {
    var fileUri: Uri? = null
    try {
        val authority = context.packageName + ".fileprovider"
        val fileToShare = File(file!!.path)
        fileUri = FileProvider.getUriForFile(context, authority, fileToShare)
    } catch (e: Exception) {
        if (AppDelegate.getInstance().isAppticsEnabled) {
            AppticsNonFatals.record(e)
        }
    }
    return fileUri
}

/**
 * Canonicalizing resolves ".." segments and symlinks before the plain string prefix check against
 * basePath. A null path or basePath, or a mismatch, yields false.
 */
fun isPathInside(basePath: String?, path: String?): Boolean {
    var status = true
    try {
        val canonicalPath = File(path)
            .canonicalPath
        status = canonicalPath.startsWith(basePath!!)
        if (!status) {
            throw Exception("You cannot download this file as its name contains special characters.")
        }
    } catch (exception: Exception) {
        exception.message
        AppDelegate.getInstance()
        status = false
    }
    return status
}

/**
 * Strips backslash, ?, /, *, <, >, whitespace, double quote, colon and pipe. A null name gives "",
 * which produces a file named just ".pdf" in the callers above.
 */
fun sanitizeFileName(fileName: String?): String {
    return if (fileName != null) {
        val pattern = Pattern.compile("[\\\\?/*><\\s\":|]")
        pattern.matcher(fileName).replaceAll("")
    } else {
        ""
    }
}
