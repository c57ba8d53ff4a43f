package com.zoho.apptics.core

import com.zoho.apptics.core.device.DeviceDao
import com.zoho.apptics.core.device.DeviceDao_Impl
import com.zoho.apptics.core.engage.EngagementDao
import com.zoho.apptics.core.engage.EngagementDao_Impl
import com.zoho.apptics.core.exceptions.ANRDao
import com.zoho.apptics.core.exceptions.ANRDao_Impl
import com.zoho.apptics.core.exceptions.CrashDao
import com.zoho.apptics.core.exceptions.CrashDao_Impl
import com.zoho.apptics.core.exceptions.NonFatalDao
import com.zoho.apptics.core.exceptions.NonFatalDao_Impl
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.AttachmentDao_Impl
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.feedback.FeedbackDao_Impl
import com.zoho.apptics.core.jwt.JwtDao
import com.zoho.apptics.core.jwt.JwtDao_Impl
import com.zoho.apptics.core.user.UserDao
import com.zoho.apptics.core.user.UserDao_Impl
import com.zoho.apptics.pns.PNStatsDao
import com.zoho.apptics.pns.PNStatsDao_Impl

import java.util.Arrays
import java.util.Collections

import b6.d_2

import x5.f_2
import x5.k_2
import x5.s_2

/**
 * Each DAO is created on first request and then reused; Kotlin's default lazy is synchronized, so
 * concurrent first calls still build only one instance per DAO.
 */
class AppticsDB_Impl : AppticsDB() {
    private val _deviceDao: Lazy<DeviceDao_Impl> = lazy {
        DeviceDao_Impl(this)
    }

    private val _userDao: Lazy<UserDao_Impl> = lazy {
        UserDao_Impl(this)
    }

    private val _jwtDao: Lazy<JwtDao_Impl> = lazy {
        JwtDao_Impl(this)
    }

    private val _engagementDao: Lazy<EngagementDao_Impl> = lazy {
        EngagementDao_Impl(this)
    }

    private val _nonFatalDao: Lazy<NonFatalDao_Impl> = lazy {
        NonFatalDao_Impl(this)
    }

    private val _crashDao: Lazy<CrashDao_Impl> = lazy {
        CrashDao_Impl(this)
    }

    private val _feedbackDao: Lazy<FeedbackDao_Impl> = lazy {
        FeedbackDao_Impl(this)
    }

    private val _attachmentDao: Lazy<AttachmentDao_Impl> = lazy {
        AttachmentDao_Impl(this)
    }

    private val _anrDao: Lazy<ANRDao_Impl> = lazy {
        ANRDao_Impl(this)
    }

    private val _pnStatsDao: Lazy<PNStatsDao_Impl> = lazy {
        PNStatsDao_Impl(this)
    }

    /**
     * Builds the open callback: a() creates the schema, b() drops it, d() runs on open, and f()
     * checks every table against the expected layout.
     */
    override fun g(config: f_2): g6.c_2 {
        val _openCallback: s_2 = s_2(config, object : s_2.a_2(10) {
            override fun a(db: h6.b_2): Unit {
                // IF NOT EXISTS lets a() run against a file where some tables already exist
                // without failing. This table has 32 columns, the same count the map in f() is
                // sized for.
                db.g("CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, `appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // mappedDeviceId is the primary key, so there is at most one row per mapped device
                // id.
                db.g("CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))")
                // userProperties is the only column in the whole schema declared without NOT NULL;
                // f() marks it with false while every other column gets true.
                db.g("CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)")
                // The unique index makes SQLite reject a second row with the same (userId, orgId)
                // pair. f() expects exactly this index, with both columns ascending.
                db.g("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId` ON `AppticsUserInfo` (`userId`, `orgId`)")
                // rowId uses AUTOINCREMENT, so SQLite never reuses an id, even after rows are
                // deleted.
                db.g("CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                db.g("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                db.g("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                db.g("CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                // feedbackRowId has no REFERENCES clause, so SQLite does not tie attachments to
                // FeedbackEntity rows or remove them together.
                db.g("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                db.g("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                db.g("CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                // Every insert uses the same id, so OR REPLACE overwrites one row instead of
                // adding rows.
                db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash literal is the same as the first string passed after the callback
                // object to s_2. Keep both in step when the schema changes.
                db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '604ca822edc81379206ca257df7be2f3')")
            }

            // Drops all ten tables; IF EXISTS keeps this from failing when only part of the schema
            // was ever created.
            override fun b(db: h6.b_2): Unit {
                db.g("DROP TABLE IF EXISTS `AppticsDeviceInfo`")
                db.g("DROP TABLE IF EXISTS `AppticsJwtInfo`")
                db.g("DROP TABLE IF EXISTS `AppticsUserInfo`")
                db.g("DROP TABLE IF EXISTS `EngagementStats`")
                db.g("DROP TABLE IF EXISTS `NonFatalStats`")
                db.g("DROP TABLE IF EXISTS `CrashStats`")
                db.g("DROP TABLE IF EXISTS `FeedbackEntity`")
                db.g("DROP TABLE IF EXISTS `AttachmentEntity`")
                db.g("DROP TABLE IF EXISTS `ANRStats`")
                db.g("DROP TABLE IF EXISTS `PNStats`")
                val _callbacks = this@AppticsDB_Impl.g
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // each registered callback is only null-checked here
                        _callback.javaClass
                    }
                }
            }

            override fun c(db: h6.b_2): Unit {
                val _callbacks = this@AppticsDB_Impl.g
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // each registered callback is only null-checked here
                        _callback.javaClass
                    }
                }
            }

            override fun d(db: h6.b_2): Unit {
                // The field is assigned first, so it is already set when m(db) and each registered
                // callback run.
                this@AppticsDB_Impl.a = db
                this@AppticsDB_Impl.m(db)
                val _callbacks = this@AppticsDB_Impl.g
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.a(db)
                    }
                }
            }

            override fun e(db: h6.b_2): Unit {
                b6.b_2.a(db)
            }

            // Tables are checked one at a time in a fixed order. The first mismatch returns false
            // with that table's expected and found layouts, so a single run reports only one
            // table.
            override fun f(db: h6.b_2): s_2.b_2 {
                // The initial capacity equals the number of columns put below: 32 here, 7 for
                // AppticsJwtInfo, 10 for AppticsUserInfo, and so on.
                val _columnsAppticsDeviceInfo: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(32)
                _columnsAppticsDeviceInfo.put("uuid", d_2.a_2("uuid", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("model", d_2.a_2("model", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("deviceType", d_2.a_2("deviceType", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appVersionName", d_2.a_2("appVersionName", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appVersionCode", d_2.a_2("appVersionCode", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("serviceProvider", d_2.a_2("serviceProvider", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("timeZone", d_2.a_2("timeZone", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("ram", d_2.a_2("ram", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("rom", d_2.a_2("rom", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("osVersion", d_2.a_2("osVersion", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("screenWidth", d_2.a_2("screenWidth", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("screenHeight", d_2.a_2("screenHeight", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsAppVersionId", d_2.a_2("appticsAppVersionId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsAppReleaseVersionId", d_2.a_2("appticsAppReleaseVersionId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsPlatformId", d_2.a_2("appticsPlatformId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsFrameworkId", d_2.a_2("appticsFrameworkId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsAaid", d_2.a_2("appticsAaid", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsApid", d_2.a_2("appticsApid", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsMapId", d_2.a_2("appticsMapId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsRsaKey", d_2.a_2("appticsRsaKey", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("isDirty", d_2.a_2("isDirty", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("isAnonDirty", d_2.a_2("isAnonDirty", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("isValid", d_2.a_2("isValid", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("deviceTypeId", d_2.a_2("deviceTypeId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("timeZoneId", d_2.a_2("timeZoneId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("modelId", d_2.a_2("modelId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("deviceId", d_2.a_2("deviceId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("anonymousId", d_2.a_2("anonymousId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("osVersionId", d_2.a_2("osVersionId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("flagTime", d_2.a_2("flagTime", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("os", d_2.a_2("os", "TEXT", true, 0, null, 1))
                // The fourth argument is 1 only for the primary key column, here rowId. For
                // AppticsJwtInfo it is mappedDeviceId instead.
                _columnsAppticsDeviceInfo.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                // Typed Nothing, so this set can only stay empty. None of the CREATE statements
                // declares a foreign key.
                val _foreignKeysAppticsDeviceInfo: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesAppticsDeviceInfo: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoAppticsDeviceInfo: d_2 = d_2("AppticsDeviceInfo", _columnsAppticsDeviceInfo, _foreignKeysAppticsDeviceInfo, _indicesAppticsDeviceInfo)
                val _existingAppticsDeviceInfo: d_2 = d_2.a(db, "AppticsDeviceInfo")
                // A column, index or nullability change in a() that is not mirrored in this map
                // makes the check fail for this table.
                if (!_infoAppticsDeviceInfo.equals(_existingAppticsDeviceInfo)) {
                    // The message names the table and, in parentheses, the entity class, followed
                    // by the expected layout and then the found layout.
                    return s_2.b_2("AppticsDeviceInfo(com.zoho.apptics.core.device.AppticsDeviceInfo).\n" + " Expected:\n" + _infoAppticsDeviceInfo + "\n" + " Found:\n" + _existingAppticsDeviceInfo, false)
                }
                val _columnsAppticsJwtInfo: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(7)
                _columnsAppticsJwtInfo.put("mappedDeviceId", d_2.a_2("mappedDeviceId", "TEXT", true, 1, null, 1))
                _columnsAppticsJwtInfo.put("authToken", d_2.a_2("authToken", "TEXT", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("fetchedTimeInMillis", d_2.a_2("fetchedTimeInMillis", "INTEGER", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("isAnonymous", d_2.a_2("isAnonymous", "INTEGER", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("anonymousIdTime", d_2.a_2("anonymousIdTime", "INTEGER", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("mappedIdForRefresh", d_2.a_2("mappedIdForRefresh", "TEXT", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("mappedUserIds", d_2.a_2("mappedUserIds", "TEXT", true, 0, null, 1))
                val _foreignKeysAppticsJwtInfo: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesAppticsJwtInfo: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoAppticsJwtInfo: d_2 = d_2("AppticsJwtInfo", _columnsAppticsJwtInfo, _foreignKeysAppticsJwtInfo, _indicesAppticsJwtInfo)
                val _existingAppticsJwtInfo: d_2 = d_2.a(db, "AppticsJwtInfo")
                if (!_infoAppticsJwtInfo.equals(_existingAppticsJwtInfo)) {
                    return s_2.b_2("AppticsJwtInfo(com.zoho.apptics.core.jwt.AppticsJwtInfo).\n" + " Expected:\n" + _infoAppticsJwtInfo + "\n" + " Found:\n" + _existingAppticsJwtInfo, false)
                }
                val _columnsAppticsUserInfo: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(10)
                _columnsAppticsUserInfo.put("userId", d_2.a_2("userId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("appVersionId", d_2.a_2("appVersionId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("isCurrent", d_2.a_2("isCurrent", "INTEGER", true, 0, null, 1))
                _columnsAppticsUserInfo.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsAppticsUserInfo.put("appticsUserId", d_2.a_2("appticsUserId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("orgId", d_2.a_2("orgId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("appticsOrgId", d_2.a_2("appticsOrgId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("fromOldSDK", d_2.a_2("fromOldSDK", "INTEGER", true, 0, null, 1))
                _columnsAppticsUserInfo.put("isCustomerTracked", d_2.a_2("isCustomerTracked", "INTEGER", true, 0, null, 1))
                // false matches the missing NOT NULL on userProperties in a(). Changing one
                // without the other fails the check.
                _columnsAppticsUserInfo.put("userProperties", d_2.a_2("userProperties", "TEXT", false, 0, null, 1))
                val _foreignKeysAppticsUserInfo: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesAppticsUserInfo: HashSet<d_2.d_3> = HashSet<d_2.d_3>(1)
                // Mirrors the CREATE UNIQUE INDEX in a(): same name, unique, userId then orgId,
                // both ascending.
                _indicesAppticsUserInfo.add(d_2.d_3("index_AppticsUserInfo_userId_orgId", true, listOf("userId", "orgId"), listOf("ASC", "ASC")))
                val _infoAppticsUserInfo: d_2 = d_2("AppticsUserInfo", _columnsAppticsUserInfo, _foreignKeysAppticsUserInfo, _indicesAppticsUserInfo)
                val _existingAppticsUserInfo: d_2 = d_2.a(db, "AppticsUserInfo")
                if (!_infoAppticsUserInfo.equals(_existingAppticsUserInfo)) {
                    return s_2.b_2("AppticsUserInfo(com.zoho.apptics.core.user.AppticsUserInfo).\n" + " Expected:\n" + _infoAppticsUserInfo + "\n" + " Found:\n" + _existingAppticsUserInfo, false)
                }
                val _columnsEngagementStats: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(9)
                _columnsEngagementStats.put("deviceRowId", d_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("userRowId", d_2.a_2("userRowId", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsEngagementStats.put("sessionStartTime", d_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("statsJson", d_2.a_2("statsJson", "TEXT", true, 0, null, 1))
                _columnsEngagementStats.put("syncFailedCounter", d_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("retryCount", d_2.a_2("retryCount", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("firstAttemptTimestamp", d_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("lastAttemptTimestamp", d_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysEngagementStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesEngagementStats: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoEngagementStats: d_2 = d_2("EngagementStats", _columnsEngagementStats, _foreignKeysEngagementStats, _indicesEngagementStats)
                val _existingEngagementStats: d_2 = d_2.a(db, "EngagementStats")
                if (!_infoEngagementStats.equals(_existingEngagementStats)) {
                    return s_2.b_2("EngagementStats(com.zoho.apptics.core.engage.EngagementStats).\n" + " Expected:\n" + _infoEngagementStats + "\n" + " Found:\n" + _existingEngagementStats, false)
                }
                val _columnsNonFatalStats: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(10)
                _columnsNonFatalStats.put("deviceRowId", d_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("userRowId", d_2.a_2("userRowId", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("sessionId", d_2.a_2("sessionId", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsNonFatalStats.put("nonFatalJson", d_2.a_2("nonFatalJson", "TEXT", true, 0, null, 1))
                _columnsNonFatalStats.put("syncFailedCounter", d_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("sessionStartTime", d_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("retryCount", d_2.a_2("retryCount", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("firstAttemptTimestamp", d_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("lastAttemptTimestamp", d_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysNonFatalStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesNonFatalStats: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoNonFatalStats: d_2 = d_2("NonFatalStats", _columnsNonFatalStats, _foreignKeysNonFatalStats, _indicesNonFatalStats)
                val _existingNonFatalStats: d_2 = d_2.a(db, "NonFatalStats")
                if (!_infoNonFatalStats.equals(_existingNonFatalStats)) {
                    return s_2.b_2("NonFatalStats(com.zoho.apptics.core.exceptions.NonFatalStats).\n" + " Expected:\n" + _infoNonFatalStats + "\n" + " Found:\n" + _existingNonFatalStats, false)
                }
                val _columnsCrashStats: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(9)
                _columnsCrashStats.put("deviceRowId", d_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("userRowId", d_2.a_2("userRowId", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsCrashStats.put("crashJson", d_2.a_2("crashJson", "TEXT", true, 0, null, 1))
                _columnsCrashStats.put("syncFailedCounter", d_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("sessionStartTime", d_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("retryCount", d_2.a_2("retryCount", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("firstAttemptTimestamp", d_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("lastAttemptTimestamp", d_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysCrashStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesCrashStats: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoCrashStats: d_2 = d_2("CrashStats", _columnsCrashStats, _foreignKeysCrashStats, _indicesCrashStats)
                val _existingCrashStats: d_2 = d_2.a(db, "CrashStats")
                if (!_infoCrashStats.equals(_existingCrashStats)) {
                    return s_2.b_2("CrashStats(com.zoho.apptics.core.exceptions.CrashStats).\n" + " Expected:\n" + _infoCrashStats + "\n" + " Found:\n" + _existingCrashStats, false)
                }
                val _columnsFeedbackEntity: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(7)
                _columnsFeedbackEntity.put("deviceRowId", d_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsFeedbackEntity.put("userRowId", d_2.a_2("userRowId", "INTEGER", true, 0, null, 1))
                _columnsFeedbackEntity.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsFeedbackEntity.put("feedbackId", d_2.a_2("feedbackId", "INTEGER", true, 0, null, 1))
                _columnsFeedbackEntity.put("feedInfoJson", d_2.a_2("feedInfoJson", "TEXT", true, 0, null, 1))
                _columnsFeedbackEntity.put("guestMam", d_2.a_2("guestMam", "TEXT", true, 0, null, 1))
                _columnsFeedbackEntity.put("syncFailedCounter", d_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1))
                val _foreignKeysFeedbackEntity: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesFeedbackEntity: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoFeedbackEntity: d_2 = d_2("FeedbackEntity", _columnsFeedbackEntity, _foreignKeysFeedbackEntity, _indicesFeedbackEntity)
                val _existingFeedbackEntity: d_2 = d_2.a(db, "FeedbackEntity")
                if (!_infoFeedbackEntity.equals(_existingFeedbackEntity)) {
                    return s_2.b_2("FeedbackEntity(com.zoho.apptics.core.feedback.FeedbackEntity).\n" + " Expected:\n" + _infoFeedbackEntity + "\n" + " Found:\n" + _existingFeedbackEntity, false)
                }
                val _columnsAttachmentEntity: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(7)
                _columnsAttachmentEntity.put("feedbackRowId", d_2.a_2("feedbackRowId", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsAttachmentEntity.put("fileUri", d_2.a_2("fileUri", "TEXT", true, 0, null, 1))
                _columnsAttachmentEntity.put("isLogFile", d_2.a_2("isLogFile", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("isDiagnosticsFile", d_2.a_2("isDiagnosticsFile", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("isImageFile", d_2.a_2("isImageFile", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("syncFailedCounter", d_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1))
                val _foreignKeysAttachmentEntity: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesAttachmentEntity: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoAttachmentEntity: d_2 = d_2("AttachmentEntity", _columnsAttachmentEntity, _foreignKeysAttachmentEntity, _indicesAttachmentEntity)
                val _existingAttachmentEntity: d_2 = d_2.a(db, "AttachmentEntity")
                if (!_infoAttachmentEntity.equals(_existingAttachmentEntity)) {
                    return s_2.b_2("AttachmentEntity(com.zoho.apptics.core.feedback.AttachmentEntity).\n" + " Expected:\n" + _infoAttachmentEntity + "\n" + " Found:\n" + _existingAttachmentEntity, false)
                }
                val _columnsANRStats: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(10)
                _columnsANRStats.put("deviceRowId", d_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("userRowId", d_2.a_2("userRowId", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("timeStamp", d_2.a_2("timeStamp", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsANRStats.put("anrJson", d_2.a_2("anrJson", "TEXT", true, 0, null, 1))
                _columnsANRStats.put("syncFailedCounter", d_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("sessionStartTime", d_2.a_2("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("retryCount", d_2.a_2("retryCount", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("firstAttemptTimestamp", d_2.a_2("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("lastAttemptTimestamp", d_2.a_2("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysANRStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesANRStats: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoANRStats: d_2 = d_2("ANRStats", _columnsANRStats, _foreignKeysANRStats, _indicesANRStats)
                val _existingANRStats: d_2 = d_2.a(db, "ANRStats")
                if (!_infoANRStats.equals(_existingANRStats)) {
                    return s_2.b_2("ANRStats(com.zoho.apptics.core.exceptions.ANRStats).\n" + " Expected:\n" + _infoANRStats + "\n" + " Found:\n" + _existingANRStats, false)
                }
                val _columnsPNStats: HashMap<String, d_2.a_2> = HashMap<String, d_2.a_2>(7)
                _columnsPNStats.put("rowId", d_2.a_2("rowId", "INTEGER", true, 1, null, 1))
                _columnsPNStats.put("deviceRowId", d_2.a_2("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("isAnon", d_2.a_2("isAnon", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("status", d_2.a_2("status", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("timeStamp", d_2.a_2("timeStamp", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("notificationId", d_2.a_2("notificationId", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("syncFailedCounter", d_2.a_2("syncFailedCounter", "INTEGER", true, 0, null, 1))
                val _foreignKeysPNStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPNStats: HashSet<d_2.d_3> = HashSet<d_2.d_3>(0)
                val _infoPNStats: d_2 = d_2("PNStats", _columnsPNStats, _foreignKeysPNStats, _indicesPNStats)
                val _existingPNStats: d_2 = d_2.a(db, "PNStats")
                if (!_infoPNStats.equals(_existingPNStats)) {
                    return s_2.b_2("PNStats(com.zoho.apptics.pns.PNStats).\n" + " Expected:\n" + _infoPNStats + "\n" + " Found:\n" + _existingPNStats, false)
                }
                // Reached only when all ten tables matched, so the result carries no message.
                return s_2.b_2(null, true)
            }
        }, "604ca822edc81379206ca257df7be2f3", "0ff0f9a3d603a0d8627122693ddfebb8")
        val _sqliteConfig: g6.c_2.b_2 = g6.c_2.b_2(config.a, config.b, _openCallback, false, false)
        val _helper: g6.c_2 = config.c.a(_sqliteConfig)
        return _helper
    }

    /**
     * None of the tables has a shadow table or view, so both maps are empty. The name list holds
     * the same ten tables created in a() and dropped in b().
     */
    override fun f(): k_2 {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        return k_2(this, _shadowTablesMap, _viewTables, "AppticsDeviceInfo", "AppticsJwtInfo", "AppticsUserInfo", "EngagementStats", "NonFatalStats", "CrashStats", "FeedbackEntity", "AttachmentEntity", "ANRStats", "PNStats")
    }

    /**
     * Empties all ten tables, then compacts the file. No table declares a foreign key, so the
     * order of the DELETEs cannot trip a constraint.
     */
    override fun d() {
        super.a()
        val _db: g6.b_2 = super.i().G()
        try {
            // The DELETEs run between super.c() and super.q(); if any of them throws, q() is
            // skipped and control goes straight to the finally block.
            super.c()
            // DELETE FROM leaves the AUTOINCREMENT counters in sqlite_sequence untouched, so
            // rowIds keep rising after a clear instead of restarting at 1.
            _db.g("DELETE FROM `AppticsDeviceInfo`")
            _db.g("DELETE FROM `AppticsJwtInfo`")
            _db.g("DELETE FROM `AppticsUserInfo`")
            _db.g("DELETE FROM `EngagementStats`")
            _db.g("DELETE FROM `NonFatalStats`")
            _db.g("DELETE FROM `CrashStats`")
            _db.g("DELETE FROM `FeedbackEntity`")
            _db.g("DELETE FROM `AttachmentEntity`")
            _db.g("DELETE FROM `ANRStats`")
            _db.g("DELETE FROM `PNStats`")
            super.q()
        } finally {
            // The finally block always runs l(), the checkpoint and the VACUUM check, even when a
            // DELETE fails.
            super.l()
            // A FULL checkpoint copies the write-ahead log into the main database file. Only that
            // side effect is wanted, so the returned cursor is closed at once.
            _db.I("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM rebuilds the file to give back the space freed by the deletes. It is skipped
            // whenever e0() returns true.
            if (!_db.e0()) {
                _db.g("VACUUM")
            }
        }
    }

    /**
     * Every DAO maps to the same empty, immutable list, so no DAO has a converter class
     * registered.
     */
    override fun k(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        val _noConverters: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap.put(DeviceDao::class.java, _noConverters)
        _typeConvertersMap.put(UserDao::class.java, _noConverters)
        _typeConvertersMap.put(JwtDao::class.java, _noConverters)
        _typeConvertersMap.put(EngagementDao::class.java, _noConverters)
        _typeConvertersMap.put(NonFatalDao::class.java, _noConverters)
        _typeConvertersMap.put(CrashDao::class.java, _noConverters)
        _typeConvertersMap.put(FeedbackDao::class.java, _noConverters)
        _typeConvertersMap.put(AttachmentDao::class.java, _noConverters)
        _typeConvertersMap.put(ANRDao::class.java, _noConverters)
        _typeConvertersMap.put(PNStatsDao::class.java, _noConverters)
        return _typeConvertersMap
    }

    /**
     * Returns an empty set of s6.b_2 classes; nothing is registered for this database.
     */
    override fun j(): Set<Class<out s6.b_2>> {
        val _autoMigrationSpecsSet: HashSet<Class<out s6.b_2>> = HashSet<Class<out s6.b_2>>()
        return _autoMigrationSpecsSet
    }

    /**
     * The input map is ignored. Arrays.asList over an empty array yields a fixed-size empty list,
     * so callers cannot add to it.
     */
    override fun h(autoMigrationSpecs: Map<Class<out s6.b_2>, s6.b_2>): List<y5.a_2> {
        val typeConvertersMap = emptyList<y5.a_2>()
        return Arrays.asList(*typeConvertersMap.toTypedArray())
    }

    public override fun deviceDao(): DeviceDao = _deviceDao.value

    public override fun userDao(): UserDao = _userDao.value

    public override fun jwtDao(): JwtDao = _jwtDao.value

    public override fun engagementDao(): EngagementDao = _engagementDao.value

    public override fun nonFatalDao(): NonFatalDao = _nonFatalDao.value

    public override fun crashDao(): CrashDao = _crashDao.value

    public override fun feedbackDao(): FeedbackDao = _feedbackDao.value

    public override fun attachmentDao(): AttachmentDao = _attachmentDao.value

    public override fun anrDao(): ANRDao = _anrDao.value

    public override fun pnStatsDao(): PNStatsDao = _pnStatsDao.value
}
