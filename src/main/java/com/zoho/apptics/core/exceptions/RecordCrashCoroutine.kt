/*
 * Saves a crash with addCrash and returns early if that yields null. Unless retrying is off while
 * the silent-session check is ignored, it sends that single crash at once through sendExceptions.
 * It then hands the response to updateCrashWithResponse inside withAppticsDb.
 */
package com.zoho.apptics.core.exceptions

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.exceptions.ExceptionManagerImpl.ExceptionType
import com.zoho.apptics.core.withAppticsDb
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun ExceptionManagerImpl.recordCrashCoroutine(
    crashData: JSONObject,
    canSend: Boolean,
    shouldRetry: Boolean,
    ignoreSilentSessionCheck: Boolean
) {

    val (deviceRowId: Int, userRowId: Int, crashId: Int, serializedCrash: String) =
        addCrash(crashData, canSend) ?: return

    // With retry off and the check ignored, the crash stays stored but is not sent here.
    if (!shouldRetry && ignoreSilentSessionCheck) {
        return
    }

    DebugLogger.alsoExceptionsLog { "Should SendNow ${canSend}" }

    val id = ArrayList<Int>().apply { add(crashId) }
    val array = JSONArray().apply { put(JSONObject(serializedCrash)) }

    val response = sendExceptions(
        ignoreSilentSessionCheck,
        deviceRowId,
        userRowId,
        ExceptionType.CRASH,
        id,
        array
    )
    withAppticsDb(appticsDB) {
        updateCrashWithResponse(
            db = it, response = response,
            crashIDs = id, exceptionManagerImpl = this@recordCrashCoroutine
        )
    }

}
