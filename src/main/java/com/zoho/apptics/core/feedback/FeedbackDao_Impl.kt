/*
 * Keeps the queue of feedbacks waiting to be sent. Inserts return the new row id and store it in
 * the entity, and updates and deletes find a row by rowId. Every read maps cursor rows back to
 * FeedbackEntity through one shared reader. The write extension at the end wraps each write in a
 * transaction that commits only when its block returns normally.
 */
package com.zoho.apptics.core.feedback

import android.database.Cursor
import androidx.room.RoomDatabase
import com.zoho.apptics.core.AppticsDB
import java.util.ArrayList

/**
 * FeedbackDao over table FeedbackEntity, with its values bound as parameters. Like Room's own
 * blocking DAO methods, these must not run on the main thread.
 */
class FeedbackDao_Impl(private val db: RoomDatabase) : FeedbackDao {

    /**
     * Same insert; the new row id is kept only in feedback.rowId.
     */
    override fun insertFeedback(feedback: FeedbackEntity) {
        insertFeedbackAndGetId(feedback)
    }

    /**
     * The block's value is the id from executeInsert, which write returns; also copies it,
     * narrowed to Int, into feedback.rowId.
     */
    override fun insertFeedbackAndGetId(feedback: FeedbackEntity): Long = db.write {
        val stmt = db.compileStatement(
            "INSERT INTO FeedbackEntity (deviceRowId, userRowId, feedbackId, feedInfoJson, guestMam, syncFailedCounter) VALUES (?, ?, ?, ?, ?, ?)"
        )
        stmt.bindLong(1, feedback.deviceRowId.toLong())
        stmt.bindLong(2, feedback.userRowId.toLong())
        stmt.bindLong(3, feedback.feedbackId)
        stmt.bindString(4, feedback.feedInfoJson)
        stmt.bindString(5, feedback.guestMam)
        stmt.bindLong(6, feedback.syncFailedCounter.toLong())
        stmt.executeInsert().also { feedback.rowId = it.toInt() }
    }

    /**
     * Rewrites every column except rowId in the row with feedback's rowId, so that rowId must come
     * from an insert or a read.
     */
    override fun updateFeedback(feedback: FeedbackEntity) {
        db.write {
            val stmt = db.compileStatement(
                "UPDATE FeedbackEntity SET deviceRowId = ?, userRowId = ?, feedbackId = ?, feedInfoJson = ?, guestMam = ?, syncFailedCounter = ? WHERE rowId = ?"
            )
            stmt.bindLong(1, feedback.deviceRowId.toLong())
            stmt.bindLong(2, feedback.userRowId.toLong())
            stmt.bindLong(3, feedback.feedbackId)
            stmt.bindString(4, feedback.feedInfoJson)
            stmt.bindString(5, feedback.guestMam)
            stmt.bindLong(6, feedback.syncFailedCounter.toLong())
            stmt.bindLong(7, feedback.rowId.toLong())
            stmt.executeUpdateDelete()
        }
    }

    override fun delete(feedback: FeedbackEntity) {
        db.write {
            val stmt = db.compileStatement("DELETE FROM FeedbackEntity WHERE rowId = ?")
            stmt.bindLong(1, feedback.rowId.toLong())
            stmt.executeUpdateDelete()
        }
    }

    /** The oldest stored feedback. */
    override fun getPendingFeedback(): FeedbackEntity? =
        read("SELECT * FROM FeedbackEntity ORDER BY rowId LIMIT 1").firstOrNull()

    override fun getFeedbackRow(rowId: Int): FeedbackEntity? =
        read("SELECT * FROM FeedbackEntity WHERE rowId = ?", rowId).firstOrNull()

    /**
     * Every stored feedback, oldest first.
     */
    override fun getAll(): ArrayList<FeedbackEntity> = read("SELECT * FROM FeedbackEntity ORDER BY rowId")

    /**
     * args are bound in order to the ? marks, and with none the sql must have no parameters. use
     * closes the cursor even when a read throws.
     */
    private fun read(sql: String, vararg args: Any): ArrayList<FeedbackEntity> {
        val result = ArrayList<FeedbackEntity>()
        db.query(sql, args).use { cursor: Cursor ->
            while (cursor.moveToNext()) {
                result += FeedbackEntity(cursor.getInt(cursor.getColumnIndexOrThrow("deviceRowId")), cursor.getInt(cursor.getColumnIndexOrThrow("userRowId"))).apply {
                    rowId = cursor.getInt(cursor.getColumnIndexOrThrow("rowId"))
                    feedbackId = cursor.getLong(cursor.getColumnIndexOrThrow("feedbackId"))
                    feedInfoJson = cursor.getString(cursor.getColumnIndexOrThrow("feedInfoJson"))
                    guestMam = cursor.getString(cursor.getColumnIndexOrThrow("guestMam"))
                    syncFailedCounter = cursor.getInt(cursor.getColumnIndexOrThrow("syncFailedCounter"))
                }
            }
        }
        return result
    }
}

/** Runs [block] in a transaction of this database. */
internal fun <T> RoomDatabase.write(block: () -> T): T {
    // setTransactionSuccessful runs only after block returns. An exception therefore skips it,
    // endTransaction rolls the writes back, and the exception still reaches the caller.
    beginTransaction()
    try {
        return block().also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
}
