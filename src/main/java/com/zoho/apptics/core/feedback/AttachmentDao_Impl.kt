/*
 * Stores and reads the files attached to a feedback, one row per file, linked to its feedback
 * through feedbackRowId. Writes run inside the write transaction helper from the feedback DAO
 * file. Reads go through a cursor that is closed once the rows are copied out. An insert copies
 * the generated row id back into the passed entity, and later updates and deletes find the row by
 * that id.
 */
package com.zoho.apptics.core.feedback

import android.database.Cursor
import androidx.room.RoomDatabase
import java.util.ArrayList

/**
 * AttachmentDao over table AttachmentEntity, with its values bound as parameters. Like Room's own
 * blocking DAO methods, these must not run on the main thread.
 */
class AttachmentDao_Impl(private val db: RoomDatabase) : AttachmentDao {

    /**
     * Flags are stored as 1 or 0, and the generated row id is narrowed to Int and written back
     * into attachment.rowId.
     */
    override fun insertAttachment(attachment: AttachmentEntity) {
        db.write {
            val stmt = db.compileStatement(
                "INSERT INTO AttachmentEntity (feedbackRowId, fileUri, isLogFile, isDiagnosticsFile, isImageFile, syncFailedCounter) VALUES (?, ?, ?, ?, ?, ?)"
            )
            stmt.bindLong(1, attachment.feedbackRowId.toLong())
            stmt.bindString(2, attachment.fileUri)
            stmt.bindLong(3, if (attachment.isLogFile) 1 else 0)
            stmt.bindLong(4, if (attachment.isDiagnosticsFile) 1 else 0)
            stmt.bindLong(5, if (attachment.isImageFile) 1 else 0)
            stmt.bindLong(6, attachment.syncFailedCounter.toLong())
            attachment.rowId = stmt.executeInsert().toInt()
        }
    }

    /**
     * Each attachment gets its own transaction, so if one insert throws, those before it stay
     * stored and those after it are never tried.
     */
    override fun insertAttachments(attachments: List<AttachmentEntity>) {
        attachments.forEach { insertAttachment(it) }
    }

    override fun getAttachmentsByFeedbackId(feedbackId: Int): ArrayList<AttachmentEntity> {
        val result = ArrayList<AttachmentEntity>()
        // Rows come back in rowId order. A feedback with no attachments yields an empty list, and
        // a missing column makes getColumnIndexOrThrow throw.
        db.query("SELECT * FROM AttachmentEntity WHERE feedbackRowId = ? ORDER BY rowId", arrayOf<Any>(feedbackId)).use { cursor: Cursor ->
            while (cursor.moveToNext()) {
                result += AttachmentEntity(cursor.getInt(cursor.getColumnIndexOrThrow("feedbackRowId"))).apply {
                    rowId = cursor.getInt(cursor.getColumnIndexOrThrow("rowId"))
                    fileUri = cursor.getString(cursor.getColumnIndexOrThrow("fileUri"))
                    // Any non-zero integer reads back as true.
                    isLogFile = cursor.getInt(cursor.getColumnIndexOrThrow("isLogFile")) != 0
                    isDiagnosticsFile = cursor.getInt(cursor.getColumnIndexOrThrow("isDiagnosticsFile")) != 0
                    isImageFile = cursor.getInt(cursor.getColumnIndexOrThrow("isImageFile")) != 0
                    syncFailedCounter = cursor.getInt(cursor.getColumnIndexOrThrow("syncFailedCounter"))
                }
            }
        }
        return result
    }

    /**
     * Only syncFailedCounter is written, so a changed URI or flag on a stored attachment is not
     * saved by this call.
     */
    override fun updateAttachment(attachment: AttachmentEntity) {
        db.write {
            val stmt = db.compileStatement("UPDATE AttachmentEntity SET syncFailedCounter = ? WHERE rowId = ?")
            stmt.bindLong(1, attachment.syncFailedCounter.toLong())
            stmt.bindLong(2, attachment.rowId.toLong())
            stmt.executeUpdateDelete()
        }
    }

    override fun deleteAttachment(id: Int) {
        execute("DELETE FROM AttachmentEntity WHERE rowId = ?", id)
    }

    override fun deleteByFeedbackId(feedbackId: Int) {
        execute("DELETE FROM AttachmentEntity WHERE feedbackRowId = ?", feedbackId)
    }

    private fun execute(sql: String, id: Int) {
        db.write {
            val stmt = db.compileStatement(sql)
            stmt.bindLong(1, id.toLong())
            stmt.executeUpdateDelete()
        }
    }
}
