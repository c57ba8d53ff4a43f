/*
 * Thin forwarders: each object method passes its arguments unchanged to the Room util function
 * imported under an alias, and returns that function's result.
 */
package com.zoho.apptics.core

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.util.appendPlaceholders as roomAppendPlaceholders
import androidx.room.util.getColumnIndexOrThrow as roomGetColumnIndexOrThrow
import androidx.room.util.query as roomQuery

/*
 * Room's util classes as Java sees them (CursorUtil, DBUtil, StringUtil): Kotlin reaches those
 * functions only as top-level functions, and the SDK's DAO code calls them through the classes.
 */

internal object CursorUtil {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = roomGetColumnIndexOrThrow(cursor, name)
}

internal object DBUtil {
    /**
     * The signal may be null; the returned cursor belongs to the caller, who must close it.
     */
    fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
        roomQuery(db, sqLiteQuery, maybeCopy, signal)
}

internal object StringUtil {
    /**
     * Appends count comma-separated "?" placeholders to builder in place.
     */
    fun appendPlaceholders(builder: StringBuilder, count: Int) = roomAppendPlaceholders(builder, count)
}
