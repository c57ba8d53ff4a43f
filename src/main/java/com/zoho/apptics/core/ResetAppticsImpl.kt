/*
 * Clears stored Apptics state. reset deletes the device, user and JWT rows in one Room
 * transaction. resetIfDCSwitched wipes every table and the shared preferences of this class and of
 * every registered module. It then writes back the saved randomId and key and stores the current
 * data center code under base_dc.
 */
package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import androidx.room.withTransaction
import com.zoho.apptics.DebugLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetAppticsImpl(
    context: Context,
    private val preference: SharedPreferences,
    private val appticsDBWrapper: AppticsDBWrapper
) : ResetApptics {

    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            appticsDBWrapper.withAppticsDB { db ->
                db.withTransaction {
                    db.deviceDao().deleteAllDevices()
                    db.userDao().deleteAllUsers()
                    db.jwtDao().deleteAllJwts()
                }
            }
            DebugLogger.checkDebugEnabled()
        }
    }

    override suspend fun resetIfDCSwitched() {

        DebugLogger.checkDebugEnabled()
        withContext(Dispatchers.IO) {
            DebugLogger.checkDebugEnabled()

            // Read before the wipe, because editor.clear below removes these values.
            val oldRandomId = preference.getString("randomId", null)
            val oldKey = preference.getString("key", null)

            withContext(Dispatchers.IO) {
                appticsDBWrapper.withAppticsDB { db ->
                    db.clearAllTables()

                    withContext(Dispatchers.IO) {
                        val editor = preference.edit()
                        editor.clear()
                        editor.apply()

                        // Each module keeps its own preferences, so each one is cleared
                        // separately.
                        for (module in AppticsModule.instances) {
                            val editor = module.getSharedPreferences().edit()
                            editor.clear()
                            editor.apply()
                        }
                    }
                }
            }

            // Keep the device identifiers across the wipe and remember the new data center.
            val editorEnd = preference.edit()

            // A null value means it was never stored, so nothing is written back. apply updates
            // the in-memory preferences at once, so these puts land after the earlier clear.
            if (oldRandomId != null) {
                editorEnd.putString("randomId", oldRandomId)
            }
            if (oldKey != null) {
                editorEnd.putString("key", oldKey)
            }

            // Recorded after the clear so the new data center code is kept.
            editorEnd.putString("base_dc", dataCenter().code)
            editorEnd.apply()

            DebugLogger.checkDebugEnabled()
        }
    }
}
