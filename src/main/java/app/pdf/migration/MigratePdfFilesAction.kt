/*
 * Moves every .pdf file from the "pdf" folder under the worker's "oldPath" input to a "pdf" folder
 * under "newPath", deleting each original after copying. It then tries to delete the old folders
 * and stores the outcome in "isNeedToMigrate" in shared preferences. It also logs an analytics
 * event and returns success, or failure if an exception is thrown.
 */
package app.pdf.migration

import android.content.Context
import androidx.core.content.edit
import androidx.work.ListenableWorker.Result
import app.files.FileCopier
import app.prefs.putValue
import app.settings.ui.AppticsHelper
import com.zoho.AppDelegate
import com.zoho.worker.MigrateFileWorker
import java.io.File

class MigratePdfFilesAction(val worker: MigrateFileWorker) {

    fun doWork(): Result {
        val context = worker.context
        val newFilesFolderPath = worker.workerParams.inputData.getString("newPath")
        val oldFilesFolderPath = worker.workerParams.inputData.getString("oldPath")
        val newFilesFolder = File(newFilesFolderPath, "pdf")
        val oldFilesFolder = File(oldFilesFolderPath, "pdf")
        val oldFiles = oldFilesFolder.listFiles()
        var isNeedToMigrate = false

        // mkdir creates only the last level, so the "newPath" folder must already exist.
        newFilesFolder.mkdir()
        try {
            if (oldFilesFolder.canRead() && oldFiles != null) {
                for (fileName in oldFiles) {
                    // Non-pdf entries stay behind, which keeps the old folder non-empty.
                    if (fileName.name.endsWith(".pdf")) {
                        val newFile = "${newFilesFolder.path}/${fileName.name}"
                        File(newFile).createNewFile()
                        FileCopier.copy(fileName.path, newFile)
                        // The original is deleted only after the copy returns; if the copy throws,
                        // the catch block runs and the file is kept.
                        fileName.delete()
                    }
                }
            } else {
                AppDelegate.getInstance()
            }
            // File.delete removes only empty directories, so both deletes succeed only once every
            // entry is gone.
            oldFilesFolder.delete()
            val isMigrated = File(oldFilesFolderPath).delete()
            // Example: if all files moved, the root is deleted and the flag is false. If a .pdf is
            // left, the flag is true; if only other files are left, it is false.
            isNeedToMigrate = if (isMigrated) {
                AppticsHelper.logAnalyticsEvent(
                    "migrate_to_document_folder",
                    "PDF_Actions",
                    hashMapOf(Pair("is_migrated", isMigrated.toString()))
                )
                context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit {
                    putValue("showStorageMigrationAlert", true)
                }
                false
            } else {
                // The folder is listed again after the deletes, so only files still present are
                // checked.
                val files = oldFilesFolder.listFiles()
                if (oldFilesFolder.canRead() && !files.isNullOrEmpty()) {
                    val originalFile = files.firstOrNull { it.name.endsWith(".pdf") }
                    if (originalFile != null) {
                        AppticsHelper.logAnalyticsEvent(
                            "migration_file_copy_failed",
                            "PDF_Actions",
                            hashMapOf(Pair("is_migrated", "Pdf files not migrated"))
                        )
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit {
                putValue("isNeedToMigrate", isNeedToMigrate)
            }
        } catch (exception: Exception) {
            AppticsHelper.logAnalyticsEvent(
                "Android_Error",
                "PDF_Actions",
                hashMapOf(Pair("stackTrace", exception.stackTrace.toString()))
            )
            // Any exception marks migration as still needed and fails the worker.
            context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit {
                putValue("isNeedToMigrate", true)
            }
            return Result.failure()
        }
        return Result.success()
    }
}
