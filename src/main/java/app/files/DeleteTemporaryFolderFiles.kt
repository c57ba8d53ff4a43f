/*
 * Deletes the Download folder under the first app-specific Documents directory, or under internal
 * files storage if none is returned, and reports failures through analytics instead of throwing.
 */
package app.files

import android.content.Context
import android.os.Environment
import app.settings.ui.AppticsHelper
import java.io.File
import java.util.HashMap

suspend fun deleteTemporaryFolderFiles(context: Context?) {
    var status = false
    try {
        val externalFilesDirs =
            context!!.getExternalFilesDirs(Environment.DIRECTORY_DOCUMENTS)
        val dir = if (externalFilesDirs.isNotEmpty()) externalFilesDirs[0] else context!!.filesDir
        val fileDir = File(dir, "Download")
        status = fileDir.deleteRecursively()
    } catch (e: Exception) {
        val map = HashMap<String, String>()
        map.put("exception", e.toString())
        AppticsHelper.logAnalyticsEvent("remove_file", "file_util_failure", map)
    }
    // Also reached after any exception, including a null context, because status stays false; in
    // that case both events are logged.
    if (!status) {
        AppticsHelper.logAnalyticsEvent("temporary_folder_deletion", "failure", null)
    }
}
