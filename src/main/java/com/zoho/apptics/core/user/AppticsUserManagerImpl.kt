/*
 * Keeps the SDK's user records in the local database and registers them with the server. An atomic
 * counter holds the row id of the current user, with -1 meaning none. init seeds it from the
 * stored current user; removeUser and clearUser reset it, and saveUserInfo sets it.
 * syncUserWithRetry holds a mutex and runs syncUser. syncUser decides whether a row needs sending
 * and builds a JSON body with a trimmed properties block. It posts the body through
 * AppticsHttpService.registerUser, then writes the server's user id, group and tracking flag back
 * into the row and refreshes the JWT. The module-updates hook is called after a current user is
 * removed, and after a sync when the caller asks for it.
 */
package com.zoho.apptics.core.user

import android.content.Context
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.encodeBody
import com.zoho.apptics.core.getAppVersionId
import com.zoho.apptics.core.getDeviceId
import com.zoho.apptics.core.getSdkVersion
import com.zoho.apptics.core.isNetworkAvailable
import com.zoho.apptics.core.jwt.AppticsJwtManager
import com.zoho.apptics.core.jwt.getJwtTokenWithDefaults
import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.withDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

internal class AppticsUserManagerImpl(
    private val context: Context,
    appticsNetwork: AppticsNetwork,
    appticsDB: AppticsDBWrapper,
    appticsJwtManager: AppticsJwtManager,
    appticsDeviceManager: AppticsDeviceManager
) : AppticsUserManager {
    private val network = appticsNetwork
    private val dbWrapper = appticsDB
    private val jwtManager = appticsJwtManager
    private val deviceManager = appticsDeviceManager
    /**
     * Stays null until setModuleUpdates is called; until then every onUserChange call is skipped.
     */
    private var moduleUpdates: AppticsModuleUpdatesImpl? = null

    /**
     * Makes each call to syncUserWithRetry, including its retry, finish before another can begin.
     */
    private val mutex = Mutex()
    /**
     * getRequestCounter returns this same instance, so holders see every later set.
     */
    private val currentRowId = AtomicInteger(DEFAULT_COUNT - 1)

    private companion object {
        const val DEFAULT_COUNT = 0
    }

    override fun init() {
        // Runs without waiting for the result, so the counter stays at -1 until the database read
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val userInfo = getCurrentUser()
            // The seed is the current user's syncVersion, not its rowId.
            currentRowId.set(userInfo?.syncVersion ?: (DEFAULT_COUNT - 1))
        }
    }

    override suspend fun removeUser(appticsPublicId: String, userId: String?) {
        withContext(Dispatchers.IO) {
            val userInfo = dbWrapper.withDb {
                // A null userId is looked up as an empty string.
                userDao.getUser(appticsPublicId, userId ?: "")
            } ?: return@withContext
            // An unknown row, or one that is not current, returns here without notifying module
            // updates.
            if (!userInfo.isCurrent) return@withContext
            userInfo.isCurrent = false
            currentRowId.set(DEFAULT_COUNT - 1)
            dbWrapper.withDb {
                userDao.updateUser(userInfo)
            }
            moduleUpdates?.onUserChange()
        }
    }

    override suspend fun getCurrentUser(): AppticsUserInfo? {
        return withContext(Dispatchers.IO) {
            dbWrapper.withDb {
                userDao.getCurrentUser()
            }
        }
    }

    override fun getRequestCounter(): AtomicInteger {
        return currentRowId
    }

    /**
     * Returns failure when the row is missing, the network is down, no token is obtained or the
     * request throws. Returns success without sending when nothing changed or the device is
     * unknown. Otherwise it returns the server's response.
     */
    private suspend fun syncUser(rowId: Int, forceRefresh: Boolean): AppticsResponse {
        val appContext = context
        val userInfo = getUserWithRowId(rowId) ?: return AppticsResponse.failure()

        var userProperties: JSONObject? = null

        // The deviceId field holds the user-properties JSON. A parse error leaves userProperties
        // null, so both timestamps below read 0.
        if (userInfo.deviceId != null) {
            try {
                userProperties = JSONObject(userInfo.deviceId!!)
            } catch (e: Exception) {
                DebugLogger.logMessage("AppticsUser: Error parsing user properties JSON")
            }
        }

        // optLong yields 0 for a missing key. For example, updatedTime 5000 and lastSyncedTime
        // 4000 make needsSync true and add the properties block.
        val lastSyncedTime: Long = if (userProperties != null) {
            userProperties.optLong("lastSyncedTime")
        } else {
            0
        }

        val updatedTime: Long = if (userProperties != null) {
            userProperties.optLong("updatedTime")
        } else {
            0
        }

        // Nothing is sent when the user is already known to the server and unchanged since the last sync.
        val needsSync = userInfo.userName.isEmpty() || updatedTime > lastSyncedTime ||
            (!userInfo.email.isBlank() && userInfo.avatarUrl.isBlank()) || userInfo.isSynced

        if (needsSync) {
            if (!isNetworkAvailable(appContext)) {
                return AppticsResponse.failure()
            }

            // A missing device, or one with an empty id, is reported as success, so
            // syncUserWithRetry does not retry it.
            val deviceInfo = deviceManager.getDeviceInfo() ?: return AppticsResponse.success()

            if (deviceInfo.deviceId.isEmpty() || deviceInfo.deviceId.length <= 0) {
                return AppticsResponse.success()
            }

            // forceRefresh is passed through, so the retry in syncUserWithRetry asks for a fresh
            // token.
            val userPrivilegedToken: String =
                jwtManager.getJwtTokenWithDefaults(deviceInfo.deviceId, forceRefresh) ?: return AppticsResponse.failure()

            val jsonBody = JSONObject()
            jsonBody.put("status", 1)

            // The row's own appVersionId wins; the running app's id is used only when it is blank.
            if (userInfo.appVersionId.isNotBlank()) {
                jsonBody.put("appversionid", userInfo.appVersionId)
            } else {
                jsonBody.put("appversionid", getAppVersionId(appContext))
            }
            if (userInfo.email.isNotBlank()) {
                jsonBody.put("customergroupid", userInfo.email)
            }

            jsonBody.put("mam", userInfo.userId)

            // The properties block is sent only when they changed after the last sync; otherwise
            // the body has no "userproperties".
            if (updatedTime > lastSyncedTime && userProperties != null) {
                val customData = userProperties.optJSONObject("data") ?: JSONObject()
                val customDataType = userProperties.optJSONObject("datatype") ?: JSONObject()
                val trimKeyJarray = JSONArray()
                val trimExceedingKeyJarray = JSONArray()

                var obj = JSONObject()
                obj.put("data", JSONObject())
                obj.put("datatype", JSONObject())

                // Keys beyond the first 45 and invalid values are left out and reported in "message".
                var itemCount = 0
                // Keys are checked in order and the first matching rule wins. itemCount counts
                // every key, valid or not, so the 46th key onward go to the exceeding list. For
                // example, a 60-character key at position 10 lands in trimKeyJarray, but at
                // position 50 it lands in trimExceedingKeyJarray.
                val keys = customData.keys()

                while (keys.hasNext()) {
                    val key = keys.next()
                    itemCount += 1
                    if (itemCount > 45) {
                        trimExceedingKeyJarray.put(key)
                    } else if (key.length > 50) {
                        trimKeyJarray.put(key)
                    } else if (customData[key] is String && customData.getString(key).length > 255) {
                        trimKeyJarray.put(key)
                    } else if (key == "date_of_birth" && customData[key] !is Long) {
                        trimKeyJarray.put(key)
                    } else if (key == "email_address" &&
                        !Pattern.matches(
                            "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$",
                            customData.getString(key)
                        )
                    ) {
                        trimKeyJarray.put(key)
                    } else {
                        // Only accepted keys are copied, together with their datatype entry.
                        obj.getJSONObject("data").put(key, customData[key])
                        obj.getJSONObject("datatype").put(key, customDataType[key])
                    }
                }

                // The message array appears only when something was dropped. The code 103 entry
                // comes first, listing invalid keys, then the code 102 entry for keys past the
                // limit.
                if(trimKeyJarray.length()>0 || trimExceedingKeyJarray.length() > 0){
                    obj.put("message", JSONArray())
                    if (trimKeyJarray.length() > 0) {
                        val trimKeyObj = JSONObject()
                        trimKeyObj.put("code", 103)
                        trimKeyObj.put("keys", trimKeyJarray)
                        obj.getJSONArray("message").put(trimKeyObj)
                    }

                    if (trimExceedingKeyJarray.length() > 0) {
                        val trimExceedingKeyObj = JSONObject()
                        trimExceedingKeyObj.put("code", 102)
                        trimExceedingKeyObj.put("keys", trimExceedingKeyJarray)
                        obj.getJSONArray("message").put(trimExceedingKeyObj)
                    }
                }

                // Oversized properties are replaced by a single truncation message.
                if (obj.toString().length > 18000) {
                    // The length is measured with the message included. When it is over the limit,
                    // data, datatype and message are all discarded for a lone code 104 entry.
                    obj = JSONObject()
                    val truncationMessageArray = JSONArray()
                    val truncationMsgObj = JSONObject()
                    truncationMsgObj.put("code", 104)

                    truncationMessageArray.put(truncationMsgObj)

                    obj.put("message", truncationMessageArray)
                }
                jsonBody.put("userproperties", obj)


            }

            val userStatusResponse: AppticsResponse

            // Any throwable from encoding, building or sending the request becomes a plain
            // failure.
            try {
                val jsonBodyStr = jsonBody.toString()
                val encodedBody = encodeBody(appContext, jsonBodyStr)
                val httpRequest = AppticsHttpService.registerUser(
                    "Bearer $userPrivilegedToken",
                    deviceInfo.appId,
                    deviceInfo.apiKey,
                    deviceInfo.deviceId,
                    encodedBody,
                    getDeviceId(),
                    getSdkVersion(),
                    deviceInfo.platformId,
                    deviceInfo.frameworkId,
                )

                userStatusResponse = network.sendRequest(httpRequest, false)
            } catch (e: Throwable) {
                return AppticsResponse.failure()
            }

            // Failed responses go back unchanged, so a SESSION_TOKEN_EXPIRED code reaches the
            // retry in syncUserWithRetry.
            if (!userStatusResponse.isSuccess) {
                return userStatusResponse
            }

            // The row is read again after the network call, so the write-back starts from its
            // current stored state rather than the copy read before sending.
            val updatedUser = getUserWithRowId(rowId)
            if (updatedUser === null) {
                return AppticsResponse.failure()
            }

            val dataJson = userStatusResponse.dataJson
            val serverUserId = dataJson.getString("userid")
            // Storing the server id in userName and clearing isSynced turns off those two
            // needsSync triggers on the next call.
            updatedUser.userName = serverUserId
            updatedUser.isSynced = false

            // A token returned by the server replaces the one used for this request.
            val latestPrivilegedToken = if (dataJson.has("token")) dataJson.getString("token") else userPrivilegedToken

            if (dataJson.has("customergroupid")) {
                updatedUser.avatarUrl = dataJson.getString("customergroupid")
            }

            if (dataJson.has("customergrouptracking")) {
                updatedUser.isEnabled = dataJson.getBoolean("customergrouptracking")
            }

            var updatedProperties: JSONObject? = null
            var parsedProperties: JSONObject? = null

            if (updatedUser.deviceId != null) {
                try {
                    parsedProperties = JSONObject(updatedUser.deviceId!!)
                } catch (e: Exception) {
                }

                if (parsedProperties != null) {
                    // Only lastSyncedTime changes. Setting it to now keeps updatedTime from
                    // exceeding it until the properties are updated again.
                    parsedProperties.remove("lastSyncedTime")
                    parsedProperties.put("lastSyncedTime", System.currentTimeMillis())
                }
            }

            updatedProperties = parsedProperties
            // Properties that cannot be parsed are saved back as null.
            updatedUser.deviceId = updatedProperties?.toString()

            // The JWT is fetched for the new user name before the row is saved.
            jwtManager.fetchJwtToken(deviceInfo.deviceId, updatedUser.userName, latestPrivilegedToken)

            dbWrapper.withDb {
                userDao.updateUser(updatedUser)
            }
            return userStatusResponse
        } else {
            return AppticsResponse.success()
        }
    }

    override suspend fun getUserWithAppticsId(appticsPublicId: String): AppticsUserInfo? {
        return dbWrapper.withDb {
            userDao.getUserById(appticsPublicId)
        }
    }

    /**
     * Setting isSynced is one of the needsSync triggers, so the next syncUser call for this row
     * sends it.
     */
    override suspend fun markUserIdAsObtainedFromOldSDK(appticsPublicId: String) {
        withContext(Dispatchers.IO) {
            val deletedUser = dbWrapper.withDb {
                userDao.getUserById(appticsPublicId)
            }

            deletedUser?.let {
                it.isSynced = true
                dbWrapper.withDb {
                    userDao.updateUser(it)
                }
            }
        }
    }

    /**
     * status is used as the row id. A SESSION_TOKEN_EXPIRED response is retried exactly once with
     * a forced token refresh. Module updates are notified when enabled is true, whatever the
     * outcome.
     */
    override suspend fun syncUserWithRetry(status: Int, enabled: Boolean): AppticsResponse {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                var userStatusResponse = withContext(Dispatchers.IO) {
                    syncUser(status, false)
                }

                if (userStatusResponse.statusCode == AppticsResponse.StatusCodes.SESSION_TOKEN_EXPIRED) {
                    userStatusResponse = withContext(Dispatchers.IO) {
                        syncUser(status, true)
                    }
                }

                if (enabled) {
                    moduleUpdates?.onUserChange()
                }

                userStatusResponse
            }
        }
    }

    override fun setModuleUpdates(moduleUpdates: AppticsModuleUpdatesImpl) {
        this.moduleUpdates = moduleUpdates
    }

    override suspend fun addOrgTrackingStatus(value: Boolean, userInfo: AppticsUserInfo?) {
        if (userInfo == null) {
            return
        }

        // The flag is saved only for users with a non-empty email; others are left untouched.
        if (userInfo.email.isNotEmpty()) {
            userInfo.isEnabled = value
            dbWrapper.withDb {
                userDao.updateUser(userInfo)
            }
        }
    }

    override suspend fun getOrgTrackingStatus(): Boolean {
        val oldUser = getCurrentUser()
        // With no current user, tracking counts as enabled.
        return oldUser == null || oldUser.isEnabled
    }

    override suspend fun getUserWithRowId(rowId: Int): AppticsUserInfo? {
        return dbWrapper.withDb {
            userDao.getUserAt(rowId)
        }
    }


    /*
     * The rest of AppticsUserManager, over the members above.
     */
    override suspend fun refreshUser(): AppticsUserInfo? = getCurrentUser()

    /**
     * flag becomes the enabled argument, so it decides whether module updates are notified.
     */
    override suspend fun updateUserStatus(userRowId: Int, flag: Boolean): AppticsResponse = syncUserWithRetry(userRowId, flag)

    /** Users live in the SDK's own table from the start; there is no older store to move them from. */
    override suspend fun migrateUsers(): Boolean = true

    /** Sends the current user to the server when it has changed. */
    override suspend fun processUserBatch(batchSize: Int) {
        // The current user is synced by its rowId without notifying module updates.
        getCurrentUser()?.let { syncUserWithRetry(it.rowId, false) }
    }

    override suspend fun getUserInfo(userId: String): AppticsUserInfo? = dbWrapper.withDb { userDao.getUserById(userId) }

    /**
     * The single id is used as appticsPublicId, and the null userId is looked up as an empty
     * string.
     */
    override suspend fun removeUser(userId: String) = removeUser(userId, null)

    override suspend fun registerUser(userId: String, extra: String?) = removeUser(userId, extra)

    override fun clearUser() {
        // The counter is reset at once, while the database clear runs later on an IO coroutine.
        currentRowId.set(DEFAULT_COUNT - 1)
        CoroutineScope(Dispatchers.IO).launch { dbWrapper.withDb { userDao.clearCurrentUser() } }
    }

    override suspend fun saveUserInfo(isCurrent: Boolean, appticsUserInfo: AppticsUserInfo) {
        appticsUserInfo.isCurrent = isCurrent
        val rowId = dbWrapper.withDb {
            // The existing current row is unmarked before the insert when the new row is to be
            // current.
            if (isCurrent) userDao.clearCurrentUser()
            userDao.insertUser(appticsUserInfo)
        }
        // The counter is moved only for a current user with a non-null inserted row id.
        if (isCurrent && rowId != null) currentRowId.set(rowId.toInt())
    }
}
