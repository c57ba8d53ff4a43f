/*
 * Creates, checks, clears and hands out access to a SQLite database of ten tables through the Room
 * library. createOpenHelper wires a RoomOpenHelper delegate that builds the tables on first use,
 * drops them on a rebuild, and compares the live schema with the expected one before the database
 * is used. Each DAO is built lazily against this same instance, so all of them share one
 * connection and one invalidation tracker. The table list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so a new or
 * renamed table has to be changed in all five places, and the identity hash has to change with it.
 */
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

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

import androidx.room.util.TableInfo

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

/**
 * Concrete database whose DAO accessors return one shared instance per DAO type, created with this
 * database as its owner so its queries run on the connection built by createOpenHelper.
 */
class AppticsDB_Impl : AppticsDB() {
    /**
     * Kotlin's lazy uses synchronized initialisation by default, so concurrent first calls to
     * deviceDao() still construct only one DeviceDao_Impl; the same holds for the nine fields
     * below.
     */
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

    /**
     * Last of the ten lazily built DAOs; nothing is constructed until its accessor at the bottom
     * of the class reads .value.
     */
    private val _pnStatsDao: Lazy<PNStatsDao_Impl> = lazy {
        PNStatsDao_Impl(this)
    }

    /**
     * Builds the SupportSQLiteOpenHelper through which the database is opened: the RoomOpenHelper
     * callback handles creating, dropping, opening and validating the schema, and the factory
     * taken from config turns that callback into the real helper.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate is given schema version 10, and RoomOpenHelper is also given two hash
        // strings; the first matches the value written into room_master_table in createAllTables,
        // and Room compares the stored value with it when the file is opened, so a schema change
        // needs a new version, new hashes and matching DDL together.
        val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(10) {
            // Runs only when the database file has no tables yet, or after dropAllTables; IF NOT
            // EXISTS makes a repeated run leave existing tables and their rows untouched.
            override fun createAllTables(db: SupportSQLiteDatabase): Unit {
                // rowId is declared with AUTOINCREMENT, so SQLite keeps the highest id ever issued
                // for this table and never reuses it, even after every row is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsDeviceInfo` (`uuid` TEXT NOT NULL, `model` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `appVersionCode` TEXT NOT NULL, `serviceProvider` TEXT NOT NULL, `timeZone` TEXT NOT NULL, `ram` TEXT NOT NULL, `rom` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `screenWidth` TEXT NOT NULL, `screenHeight` TEXT NOT NULL, `appticsAppVersionId` TEXT NOT NULL, `appticsAppReleaseVersionId` TEXT NOT NULL, `appticsPlatformId` TEXT NOT NULL, `appticsFrameworkId` TEXT NOT NULL, `appticsAaid` TEXT NOT NULL, `appticsApid` TEXT NOT NULL, `appticsMapId` TEXT NOT NULL, `appticsRsaKey` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `isAnonDirty` INTEGER NOT NULL, `isValid` INTEGER NOT NULL, `deviceTypeId` INTEGER NOT NULL, `timeZoneId` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `anonymousId` TEXT NOT NULL, `osVersionId` INTEGER NOT NULL, `flagTime` INTEGER NOT NULL, `os` TEXT NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // Unlike the other tables, the key here is the text column mappedDeviceId, so a
                // second row with the same mappedDeviceId violates the primary key instead of
                // getting a fresh id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsJwtInfo` (`mappedDeviceId` TEXT NOT NULL, `authToken` TEXT NOT NULL, `fetchedTimeInMillis` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `anonymousIdTime` INTEGER NOT NULL, `mappedIdForRefresh` TEXT NOT NULL, `mappedUserIds` TEXT NOT NULL, PRIMARY KEY(`mappedDeviceId`))")
                // userProperties is the only column across the ten tables created without NOT
                // NULL, which is why its TableInfo.Column in onValidateSchema passes false for
                // notNull.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)")
                // Unique over the pair, not each column: rows ("u1", "o1") and ("u1", "o2") can
                // coexist, but a second ("u1", "o1") violates the index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId` ON `AppticsUserInfo` (`userId`, `orgId`)")
                // The stats tables refer to device and user rows only by plain integer columns
                // with no FOREIGN KEY clause, so deleting a device or user row leaves these rows
                // in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                // feedbackId and guestMam are NOT NULL with no default, so every insert must
                // supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                // Attachments point at feedback through feedbackRowId without a foreign key, so
                // removing a FeedbackEntity row does not cascade to its attachments.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)")
                // PNStats has deviceRowId but, unlike the other stats tables, no userRowId column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)")
                // Bookkeeping table that Room reads on open to compare the stored identity hash
                // with the one this class expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row under the same id, so repeated runs
                // overwrite the hash instead of adding rows.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '604ca822edc81379206ca257df7be2f3')")
            }

            // RoomOpenHelper calls this before createAllTables when it rebuilds the schema from
            // scratch, so every row in the ten tables is lost on that path.
            override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
                db.execSQL("DROP TABLE IF EXISTS `AppticsDeviceInfo`")
                db.execSQL("DROP TABLE IF EXISTS `AppticsJwtInfo`")
                db.execSQL("DROP TABLE IF EXISTS `AppticsUserInfo`")
                db.execSQL("DROP TABLE IF EXISTS `EngagementStats`")
                db.execSQL("DROP TABLE IF EXISTS `NonFatalStats`")
                db.execSQL("DROP TABLE IF EXISTS `CrashStats`")
                db.execSQL("DROP TABLE IF EXISTS `FeedbackEntity`")
                db.execSQL("DROP TABLE IF EXISTS `AttachmentEntity`")
                db.execSQL("DROP TABLE IF EXISTS `ANRStats`")
                db.execSQL("DROP TABLE IF EXISTS `PNStats`")
                val _callbacks = this@AppticsDB_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // each registered callback is only null-checked here
                        _callback.javaClass
                    }
                }
            }

            // Invoked by RoomOpenHelper after createAllTables on a brand-new database.
            override fun onCreate(db: SupportSQLiteDatabase): Unit {
                val _callbacks = this@AppticsDB_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        // each registered callback is only null-checked here
                        _callback.javaClass
                    }
                }
            }

            // Runs each time the helper opens the database, after any creation, migration and
            // validation have finished.
            override fun onOpen(db: SupportSQLiteDatabase): Unit {
                // The database reference is stored before the tracker and callbacks run, so
                // queries they issue through this instance find an open connection.
                this@AppticsDB_Impl.mDatabase = db
                // Sets up change tracking on this connection; the tracked tables are the ten named
                // in createInvalidationTracker.
                this@AppticsDB_Impl.internalInitInvalidationTracker(db)
                // Registered callbacks get onOpen in list order, after the tracker is ready; an
                // exception in one stops the rest.
                val _callbacks = this@AppticsDB_Impl.mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Removes Room's full-text sync triggers before migrations run, so migrations that
            // alter tables do not fire them.
            override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
                androidx.room.util.dropFtsSyncTriggers(db)
            }

            // Rebuilds the expected shape of each table and compares it with what TableInfo.read
            // finds in the live file; the first table that differs in a column, key or index
            // returns a failing result with an Expected/Found message, and the remaining tables
            // are not checked.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The map capacity equals the column count; 32 puts follow, one per column of the
                // CREATE TABLE statement above.
                val _columnsAppticsDeviceInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(32)
                // TableInfo.Column takes name, declared type, not-null flag and primary-key
                // position; position 0 means the column is not part of the key.
                _columnsAppticsDeviceInfo.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("model", TableInfo.Column("model", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("deviceType", TableInfo.Column("deviceType", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appVersionName", TableInfo.Column("appVersionName", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appVersionCode", TableInfo.Column("appVersionCode", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("serviceProvider", TableInfo.Column("serviceProvider", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("timeZone", TableInfo.Column("timeZone", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("ram", TableInfo.Column("ram", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("rom", TableInfo.Column("rom", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("osVersion", TableInfo.Column("osVersion", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("screenWidth", TableInfo.Column("screenWidth", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("screenHeight", TableInfo.Column("screenHeight", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsAppVersionId", TableInfo.Column("appticsAppVersionId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsAppReleaseVersionId", TableInfo.Column("appticsAppReleaseVersionId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsPlatformId", TableInfo.Column("appticsPlatformId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsFrameworkId", TableInfo.Column("appticsFrameworkId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsAaid", TableInfo.Column("appticsAaid", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsApid", TableInfo.Column("appticsApid", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsMapId", TableInfo.Column("appticsMapId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("appticsRsaKey", TableInfo.Column("appticsRsaKey", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("isDirty", TableInfo.Column("isDirty", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("isAnonDirty", TableInfo.Column("isAnonDirty", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("isValid", TableInfo.Column("isValid", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("deviceTypeId", TableInfo.Column("deviceTypeId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("timeZoneId", TableInfo.Column("timeZoneId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("modelId", TableInfo.Column("modelId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("anonymousId", TableInfo.Column("anonymousId", "TEXT", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("osVersionId", TableInfo.Column("osVersionId", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("flagTime", TableInfo.Column("flagTime", "INTEGER", true, 0, null, 1))
                _columnsAppticsDeviceInfo.put("os", TableInfo.Column("os", "TEXT", true, 0, null, 1))
                // Position 1 marks rowId as the first and only primary-key column; if the live
                // table had another key, the comparison below would fail.
                _columnsAppticsDeviceInfo.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                // No foreign keys and no indices are expected here, so an index added to the live
                // table by hand would make validation fail.
                val _foreignKeysAppticsDeviceInfo: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesAppticsDeviceInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoAppticsDeviceInfo: TableInfo = TableInfo("AppticsDeviceInfo", _columnsAppticsDeviceInfo, _foreignKeysAppticsDeviceInfo, _indicesAppticsDeviceInfo)
                // Reads the columns, keys and indices the database actually has for this table
                // name.
                val _existingAppticsDeviceInfo: TableInfo = TableInfo.read(db, "AppticsDeviceInfo")
                // For example, if the live AppticsDeviceInfo lacked the os column, equality fails
                // here and the message shows both versions, so open fails before the JWT table is
                // read.
                if (!_infoAppticsDeviceInfo.equals(_existingAppticsDeviceInfo)) {
                    return RoomOpenHelper.ValidationResult(false, "AppticsDeviceInfo(com.zoho.apptics.core.device.AppticsDeviceInfo).\n" + " Expected:\n" + _infoAppticsDeviceInfo + "\n" + " Found:\n" + _existingAppticsDeviceInfo)
                }
                val _columnsAppticsJwtInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                // Primary-key position 1 on a TEXT column mirrors PRIMARY KEY(`mappedDeviceId`) in
                // the DDL.
                _columnsAppticsJwtInfo.put("mappedDeviceId", TableInfo.Column("mappedDeviceId", "TEXT", true, 1, null, 1))
                _columnsAppticsJwtInfo.put("authToken", TableInfo.Column("authToken", "TEXT", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("fetchedTimeInMillis", TableInfo.Column("fetchedTimeInMillis", "INTEGER", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("isAnonymous", TableInfo.Column("isAnonymous", "INTEGER", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("anonymousIdTime", TableInfo.Column("anonymousIdTime", "INTEGER", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("mappedIdForRefresh", TableInfo.Column("mappedIdForRefresh", "TEXT", true, 0, null, 1))
                _columnsAppticsJwtInfo.put("mappedUserIds", TableInfo.Column("mappedUserIds", "TEXT", true, 0, null, 1))
                val _foreignKeysAppticsJwtInfo: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesAppticsJwtInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoAppticsJwtInfo: TableInfo = TableInfo("AppticsJwtInfo", _columnsAppticsJwtInfo, _foreignKeysAppticsJwtInfo, _indicesAppticsJwtInfo)
                val _existingAppticsJwtInfo: TableInfo = TableInfo.read(db, "AppticsJwtInfo")
                if (!_infoAppticsJwtInfo.equals(_existingAppticsJwtInfo)) {
                    return RoomOpenHelper.ValidationResult(false, "AppticsJwtInfo(com.zoho.apptics.core.jwt.AppticsJwtInfo).\n" + " Expected:\n" + _infoAppticsJwtInfo + "\n" + " Found:\n" + _existingAppticsJwtInfo)
                }
                // Ten columns, matching the ten defined by the AppticsUserInfo CREATE TABLE
                // statement.
                val _columnsAppticsUserInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsAppticsUserInfo.put("userId", TableInfo.Column("userId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("appVersionId", TableInfo.Column("appVersionId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("isCurrent", TableInfo.Column("isCurrent", "INTEGER", true, 0, null, 1))
                _columnsAppticsUserInfo.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsAppticsUserInfo.put("appticsUserId", TableInfo.Column("appticsUserId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("orgId", TableInfo.Column("orgId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("appticsOrgId", TableInfo.Column("appticsOrgId", "TEXT", true, 0, null, 1))
                _columnsAppticsUserInfo.put("fromOldSDK", TableInfo.Column("fromOldSDK", "INTEGER", true, 0, null, 1))
                _columnsAppticsUserInfo.put("isCustomerTracked", TableInfo.Column("isCustomerTracked", "INTEGER", true, 0, null, 1))
                // notNull is false only here; a live column declared NOT NULL would not match and
                // validation would fail.
                _columnsAppticsUserInfo.put("userProperties", TableInfo.Column("userProperties", "TEXT", false, 0, null, 1))
                val _foreignKeysAppticsUserInfo: HashSet<Nothing> = HashSet<Nothing>(0)
                // Sized for the one expected index; the unique flag and column order below must
                // match the CREATE UNIQUE INDEX statement exactly.
                val _indicesAppticsUserInfo: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                // Arguments are index name, unique flag, columns in order and their sort orders;
                // swapping userId and orgId here would no longer match the live index.
                _indicesAppticsUserInfo.add(TableInfo.Index("index_AppticsUserInfo_userId_orgId", true, listOf("userId", "orgId"), listOf("ASC", "ASC")))
                val _infoAppticsUserInfo: TableInfo = TableInfo("AppticsUserInfo", _columnsAppticsUserInfo, _foreignKeysAppticsUserInfo, _indicesAppticsUserInfo)
                val _existingAppticsUserInfo: TableInfo = TableInfo.read(db, "AppticsUserInfo")
                if (!_infoAppticsUserInfo.equals(_existingAppticsUserInfo)) {
                    return RoomOpenHelper.ValidationResult(false, "AppticsUserInfo(com.zoho.apptics.core.user.AppticsUserInfo).\n" + " Expected:\n" + _infoAppticsUserInfo + "\n" + " Found:\n" + _existingAppticsUserInfo)
                }
                // The engagement, non-fatal, crash and ANR tables share the retry columns
                // retryCount, firstAttemptTimestamp and lastAttemptTimestamp, which are checked
                // like any other NOT NULL INTEGER column.
                val _columnsEngagementStats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                _columnsEngagementStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsEngagementStats.put("sessionStartTime", TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("statsJson", TableInfo.Column("statsJson", "TEXT", true, 0, null, 1))
                _columnsEngagementStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("firstAttemptTimestamp", TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsEngagementStats.put("lastAttemptTimestamp", TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysEngagementStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesEngagementStats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoEngagementStats: TableInfo = TableInfo("EngagementStats", _columnsEngagementStats, _foreignKeysEngagementStats, _indicesEngagementStats)
                val _existingEngagementStats: TableInfo = TableInfo.read(db, "EngagementStats")
                if (!_infoEngagementStats.equals(_existingEngagementStats)) {
                    return RoomOpenHelper.ValidationResult(false, "EngagementStats(com.zoho.apptics.core.engage.EngagementStats).\n" + " Expected:\n" + _infoEngagementStats + "\n" + " Found:\n" + _existingEngagementStats)
                }
                // NonFatalStats carries sessionId in addition to the common columns, giving ten
                // entries.
                val _columnsNonFatalStats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsNonFatalStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("sessionId", TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsNonFatalStats.put("nonFatalJson", TableInfo.Column("nonFatalJson", "TEXT", true, 0, null, 1))
                _columnsNonFatalStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("sessionStartTime", TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("firstAttemptTimestamp", TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsNonFatalStats.put("lastAttemptTimestamp", TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysNonFatalStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesNonFatalStats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoNonFatalStats: TableInfo = TableInfo("NonFatalStats", _columnsNonFatalStats, _foreignKeysNonFatalStats, _indicesNonFatalStats)
                val _existingNonFatalStats: TableInfo = TableInfo.read(db, "NonFatalStats")
                if (!_infoNonFatalStats.equals(_existingNonFatalStats)) {
                    return RoomOpenHelper.ValidationResult(false, "NonFatalStats(com.zoho.apptics.core.exceptions.NonFatalStats).\n" + " Expected:\n" + _infoNonFatalStats + "\n" + " Found:\n" + _existingNonFatalStats)
                }
                // CrashStats has the same nine-column shape as EngagementStats, with crashJson in
                // place of statsJson.
                val _columnsCrashStats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                _columnsCrashStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsCrashStats.put("crashJson", TableInfo.Column("crashJson", "TEXT", true, 0, null, 1))
                _columnsCrashStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("sessionStartTime", TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("firstAttemptTimestamp", TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsCrashStats.put("lastAttemptTimestamp", TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysCrashStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesCrashStats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCrashStats: TableInfo = TableInfo("CrashStats", _columnsCrashStats, _foreignKeysCrashStats, _indicesCrashStats)
                val _existingCrashStats: TableInfo = TableInfo.read(db, "CrashStats")
                if (!_infoCrashStats.equals(_existingCrashStats)) {
                    return RoomOpenHelper.ValidationResult(false, "CrashStats(com.zoho.apptics.core.exceptions.CrashStats).\n" + " Expected:\n" + _infoCrashStats + "\n" + " Found:\n" + _existingCrashStats)
                }
                // Seven columns; feedbackId and guestMam have no counterpart in the stats tables.
                val _columnsFeedbackEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                _columnsFeedbackEntity.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsFeedbackEntity.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1))
                _columnsFeedbackEntity.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsFeedbackEntity.put("feedbackId", TableInfo.Column("feedbackId", "INTEGER", true, 0, null, 1))
                _columnsFeedbackEntity.put("feedInfoJson", TableInfo.Column("feedInfoJson", "TEXT", true, 0, null, 1))
                _columnsFeedbackEntity.put("guestMam", TableInfo.Column("guestMam", "TEXT", true, 0, null, 1))
                _columnsFeedbackEntity.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1))
                val _foreignKeysFeedbackEntity: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesFeedbackEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoFeedbackEntity: TableInfo = TableInfo("FeedbackEntity", _columnsFeedbackEntity, _foreignKeysFeedbackEntity, _indicesFeedbackEntity)
                val _existingFeedbackEntity: TableInfo = TableInfo.read(db, "FeedbackEntity")
                if (!_infoFeedbackEntity.equals(_existingFeedbackEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "FeedbackEntity(com.zoho.apptics.core.feedback.FeedbackEntity).\n" + " Expected:\n" + _infoFeedbackEntity + "\n" + " Found:\n" + _existingFeedbackEntity)
                }
                // AttachmentEntity is the only table here with neither deviceRowId nor userRowId.
                val _columnsAttachmentEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                _columnsAttachmentEntity.put("feedbackRowId", TableInfo.Column("feedbackRowId", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsAttachmentEntity.put("fileUri", TableInfo.Column("fileUri", "TEXT", true, 0, null, 1))
                _columnsAttachmentEntity.put("isLogFile", TableInfo.Column("isLogFile", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("isDiagnosticsFile", TableInfo.Column("isDiagnosticsFile", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("isImageFile", TableInfo.Column("isImageFile", "INTEGER", true, 0, null, 1))
                _columnsAttachmentEntity.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1))
                val _foreignKeysAttachmentEntity: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesAttachmentEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoAttachmentEntity: TableInfo = TableInfo("AttachmentEntity", _columnsAttachmentEntity, _foreignKeysAttachmentEntity, _indicesAttachmentEntity)
                val _existingAttachmentEntity: TableInfo = TableInfo.read(db, "AttachmentEntity")
                if (!_infoAttachmentEntity.equals(_existingAttachmentEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "AttachmentEntity(com.zoho.apptics.core.feedback.AttachmentEntity).\n" + " Expected:\n" + _infoAttachmentEntity + "\n" + " Found:\n" + _existingAttachmentEntity)
                }
                // Ten columns including timeStamp, a column not found in the crash or non-fatal
                // tables.
                val _columnsANRStats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsANRStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("userRowId", TableInfo.Column("userRowId", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsANRStats.put("anrJson", TableInfo.Column("anrJson", "TEXT", true, 0, null, 1))
                _columnsANRStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("sessionStartTime", TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("firstAttemptTimestamp", TableInfo.Column("firstAttemptTimestamp", "INTEGER", true, 0, null, 1))
                _columnsANRStats.put("lastAttemptTimestamp", TableInfo.Column("lastAttemptTimestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysANRStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesANRStats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoANRStats: TableInfo = TableInfo("ANRStats", _columnsANRStats, _foreignKeysANRStats, _indicesANRStats)
                val _existingANRStats: TableInfo = TableInfo.read(db, "ANRStats")
                if (!_infoANRStats.equals(_existingANRStats)) {
                    return RoomOpenHelper.ValidationResult(false, "ANRStats(com.zoho.apptics.core.exceptions.ANRStats).\n" + " Expected:\n" + _infoANRStats + "\n" + " Found:\n" + _existingANRStats)
                }
                // Last table checked; rowId is listed first here, matching its position in the
                // DDL, though the map lookup does not depend on order.
                val _columnsPNStats: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                _columnsPNStats.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
                _columnsPNStats.put("deviceRowId", TableInfo.Column("deviceRowId", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("isAnon", TableInfo.Column("isAnon", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("timeStamp", TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("notificationId", TableInfo.Column("notificationId", "INTEGER", true, 0, null, 1))
                _columnsPNStats.put("syncFailedCounter", TableInfo.Column("syncFailedCounter", "INTEGER", true, 0, null, 1))
                val _foreignKeysPNStats: HashSet<Nothing> = HashSet<Nothing>(0)
                val _indicesPNStats: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPNStats: TableInfo = TableInfo("PNStats", _columnsPNStats, _foreignKeysPNStats, _indicesPNStats)
                val _existingPNStats: TableInfo = TableInfo.read(db, "PNStats")
                if (!_infoPNStats.equals(_existingPNStats)) {
                    return RoomOpenHelper.ValidationResult(false, "PNStats(com.zoho.apptics.pns.PNStats).\n" + " Expected:\n" + _infoPNStats + "\n" + " Found:\n" + _existingPNStats)
                }
                // Reached only after all ten tables matched; the null message accompanies a
                // passing result.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "604ca822edc81379206ca257df7be2f3", "0ff0f9a3d603a0d8627122693ddfebb8")
        // Combines the context and file name from config with the RoomOpenHelper built above into
        // a helper configuration.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
        // The factory decides how the file is actually opened; this class never opens it directly.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * Tells Room which tables to watch for changes so observers of those tables can be notified
     * after writes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because the schema defines no full-text shadow tables and no views.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // The names must match the real table names; a table left out here does not notify
        // observers after writes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppticsDeviceInfo", "AppticsJwtInfo", "AppticsUserInfo", "EngagementStats", "NonFatalStats", "CrashStats", "FeedbackEntity", "AttachmentEntity", "ANRStats", "PNStats")
    }

    /**
     * Empties all ten tables in one transaction, then checkpoints the write-ahead log and compacts
     * the file.
     */
    override fun clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM block on
        // disk work.
        super.assertNotMainThread()
        // Reading writableDatabase opens the database through createOpenHelper's helper if it is
        // not open yet, which may run creation or validation first.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The DELETEs run between super.beginTransaction() and super.setTransactionSuccessful(); if any of them throws, q() is
            // skipped and control goes straight to the finally block.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `AppticsDeviceInfo`")
            _db.execSQL("DELETE FROM `AppticsJwtInfo`")
            _db.execSQL("DELETE FROM `AppticsUserInfo`")
            _db.execSQL("DELETE FROM `EngagementStats`")
            _db.execSQL("DELETE FROM `NonFatalStats`")
            _db.execSQL("DELETE FROM `CrashStats`")
            _db.execSQL("DELETE FROM `FeedbackEntity`")
            _db.execSQL("DELETE FROM `AttachmentEntity`")
            _db.execSQL("DELETE FROM `ANRStats`")
            _db.execSQL("DELETE FROM `PNStats`")
            // Without this mark, endTransaction rolls the deletes back, so a failure partway
            // through leaves all tables as they were.
            super.setTransactionSuccessful()
        } finally {
            // Runs whether or not the deletes succeeded, so the checkpoint and VACUUM below also
            // run after a failed clear.
            super.endTransaction()
            // A FULL checkpoint copies the write-ahead log back into the main file; the cursor is
            // closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so it is skipped if a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                // Rebuilds the file to release the space freed by the deletes; AUTOINCREMENT
                // counters survive, so new rows continue numbering after the old highest rowId.
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Maps each DAO interface to the type converters it needs; every entry here is the same empty
     * list, so no DAO requires a converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // One shared immutable empty list is reused for all ten entries.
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
     * Returns an empty set, so no auto-migration spec has to be supplied when the database is
     * built.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list, so no auto-migrations are registered and a version change relies on
     * whatever migration setup the database configuration provides.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val typeConvertersMap = emptyList<Migration>()
        return Arrays.asList(*typeConvertersMap.toTypedArray())
    }

    /**
     * Reading .value builds DeviceDao_Impl on the first call and returns that same object
     * afterwards; the other nine accessors work the same way.
     */
    public override fun deviceDao(): DeviceDao = _deviceDao.value

    public override fun userDao(): UserDao = _userDao.value

    public override fun jwtDao(): JwtDao = _jwtDao.value

    public override fun engagementDao(): EngagementDao = _engagementDao.value

    public override fun nonFatalDao(): NonFatalDao = _nonFatalDao.value

    public override fun crashDao(): CrashDao = _crashDao.value

    public override fun feedbackDao(): FeedbackDao = _feedbackDao.value

    public override fun attachmentDao(): AttachmentDao = _attachmentDao.value

    public override fun anrDao(): ANRDao = _anrDao.value

    /**
     * Returns the shared PNStatsDao_Impl, built with this database on first use.
     */
    public override fun pnStatsDao(): PNStatsDao = _pnStatsDao.value
}
