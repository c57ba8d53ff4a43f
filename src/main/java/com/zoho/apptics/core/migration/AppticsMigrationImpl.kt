/*
 * Reads the user identity and tracking settings kept in the SQLite database "crazy_db" and can
 * delete that database. The database is opened read-only on first access and is null if opening
 * fails, and then every reader returns null and delete does nothing. getCurrentUuidVsDeviceIdPair
 * reads the newest dinfo row. getUserIdAndTrackingState reads the current uinfo row, falls back to
 * SharedPreferences when that row is absent, and folds three flags into one state code through
 * resolveState. The interface methods at the end delegate to these.
 */
package com.zoho.apptics.core.migration

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppticsMigrationImpl(private val context: Context) : AppticsMigration {

    /**
     * The lazy block runs once, so a failed open is cached as null and not retried.
     */
    private val database by lazy {
        try {
            SQLiteDatabase.openDatabase(
                context.getDatabasePath("crazy_db").absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun delete() {
        // Reading database opens it here; when opening failed, for example because the file is
        // absent, nothing is deleted.
        if (database == null) {
            return
        }
        withContext(Dispatchers.IO) {
            context.deleteDatabase("crazy_db")
        }
    }

    @SuppressLint("Range")
    override suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>? {
        return withContext(Dispatchers.IO) {

            try {

                val databaseL = database ?: return@withContext null

                // Descending _id with limit 1 reads only the newest row.
                val cursors = databaseL.rawQuery("select * from dinfo order by _id desc limit 1", null)
                if (cursors == null) {
                    return@withContext null
                } else {
                    cursors.use {
                        if (it.moveToFirst()) {
                            // getColumnIndexOrThrow throws when a column is missing; the outer
                            // catch turns that into null.
                            val udid = it.getString(it.getColumnIndexOrThrow("udid"))
                            val jpId = it.getString(it.getColumnIndexOrThrow("jp_id"))

                            // Both values must be non-empty, otherwise no pair is returned.
                            if (udid.isNullOrEmpty() || jpId.isNullOrEmpty()) {
                                return@withContext null
                            }

                            return@withContext Pair(udid, jpId)
                        } else {
                            return@withContext null
                        }
                    }
                }

            } catch (e: Exception) {
                return@withContext null
            }
        }
    }

    @SuppressLint("Range")
    override suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>? {
        return withContext(Dispatchers.IO) {
            if (database == null) {
                return@withContext null
            }
            // use closes the cursor when it is non-null.
            database?.rawQuery("select * from uinfo where iscurrent = 1 limit 1", null).use {
                if (it != null && it.moveToFirst()) {
                    val emailId =
                        it.getString(it.getColumnIndexOrThrow("emailid"))
                    val jpId = it.getString(it.getColumnIndexOrThrow("jp_id"))

                    // A current row that lacks either value gives null, not the SharedPreferences
                    // fallback.
                    if (jpId.isNullOrEmpty() || emailId.isNullOrEmpty()) {
                        return@withContext null
                    }

                    // toBoolean gives true only for the text "true" in any case, so a stored "1"
                    // reads as false.
                    val identifier = it.getString(it.getColumnIndexOrThrow("anonymous")).toBoolean()
                    val dontTrack = it.getString(it.getColumnIndexOrThrow("donttrack")).toBoolean()
                    val sendCrashHandledData =
                        it.getString(it.getColumnIndexOrThrow("should_send_crash")).toBoolean()

                    return@withContext Triple(
                        emailId,
                        jpId,
                        resolveState(dontTrack, sendCrashHandledData, identifier)
                    )

                } else {
                    // is_enabled defaults to true, so dontTrack is false when it is unset. With
                    // all defaults, identifier true and sendCrashHandledData true resolve to 4.
                    val sharedPreferences = context.getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE)
                    val dontTrack = !sharedPreferences.getBoolean("is_enabled", true)
                    val sendCrashHandledData =
                        sharedPreferences.getBoolean("default_send_crash_alone", true)
                    val identifier = true
                    return@withContext Triple(
                        null,
                        null,
                        resolveState(dontTrack, sendCrashHandledData, identifier)
                    )
                }
            }
        }
    }

    companion object {


        /**
         * Each flag combination maps to one code. Not tracking and not sending crashes gives -1.
         * Not tracking but sending crashes gives 6 or 3. Tracking without crashes gives 5 or 2.
         * Tracking with crashes gives 4 or 1. identifier picks the higher number of each pair; for
         * example dontTrack true, crashes sent, identifier false gives 3.
         */
        private fun AppticsMigrationImpl.resolveState(
            dontTrack: Boolean,
            sendCrashHandledData: Boolean,
            identifier: Boolean
        ): Int {
            return when {
                // do not track
                dontTrack && !sendCrashHandledData -> -1

                dontTrack -> {
                    if (identifier) {
                        6
                    } else {
                        3
                    }
                }

                !sendCrashHandledData -> {
                    if (identifier) {
                        5
                    } else {
                        2
                    }
                }

                identifier -> 4

                else -> 1
            }
        }

    }


    /** The older SDK keeps nothing this one reads back, so migrating drops its store. */
    override suspend fun runMigration() = delete()

    /**
     * Both entry points return exactly what their readers return, including null when the database
     * is missing or a value is empty.
     */
    override suspend fun getMigrationPrefs(): Pair<String, String>? = getCurrentUuidVsDeviceIdPair()

    override suspend fun getMigrationInfo(): Triple<String?, String?, Int>? = getUserIdAndTrackingState()
}
