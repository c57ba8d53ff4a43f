/*
 * Stores and reads device records through a Room database. Two entity adapters bind an
 * AppticsDeviceInfo's 32 values to numbered statement slots for insert and update, a shared
 * statement resets every row, and four queries read rows back: three of them rebuild whole
 * AppticsDeviceInfo objects and one returns a single uuid. Every method suspends and hands its
 * work to CoroutinesRoom.execute. The three writes wrap their statement in an explicit begin,
 * mark-successful, end transaction, while the reads pass a CancellationSignal so that cancelling
 * the coroutine can stop a running query. Rows are rebuilt in two steps: the twenty text columns
 * go to the constructor by position, then the flags, numeric ids, device and anonymous ids, os and
 * rowId are set as properties.
 */
package com.zoho.apptics.core.device

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.apptics.core.AppticsDB
import java.util.concurrent.Callable

/**
 * Implements DeviceDao over the given AppticsDB. The class holds no device data of its own, only
 * the database and the three statement helpers built in init, and each public method reaches the
 * database through them or through a pooled query.
 */
class DeviceDao_Impl(
  __db: AppticsDB,
) : DeviceDao {
  /**
   * The database that every adapter, transaction and query in this class runs against. It holds
   * the AppticsDB passed to the constructor, typed here as a RoomDatabase.
   */
  val __db: RoomDatabase

  /**
   * Writes all 32 columns of the row whose rowId equals the given device's rowId. It is used only
   * by updateDevice, through handle().
   */
  val __updateAdapterOfAppticsDeviceInfo: EntityDeletionOrUpdateAdapter<AppticsDeviceInfo>

  /**
   * Writes a new device row with INSERT OR ABORT. It is used only by insertDevice, through
   * insertAndReturnId().
   */
  val __insertionAdapterOfAppticsDeviceInfo: EntityInsertionAdapter<AppticsDeviceInfo>

  /**
   * The reset UPDATE used by deleteAllDevices. It is fetched with acquire() and must be handed
   * back with release() after each use, so the compiled statement can be reused.
   */
  val __preparedStmtOfDeleteAllDevices: SharedSQLiteStatement

  /**
   * __db is assigned first because each adapter and the shared statement take the database in
   * their constructors. Only the SQL text providers are set up here; each statement is compiled
   * when its owner first uses it.
   */
  init {
    this.__db = __db
    // An anonymous subclass supplies the INSERT text and the slot binding for AppticsDeviceInfo.
    this.__insertionAdapterOfAppticsDeviceInfo = object :
        EntityInsertionAdapter<AppticsDeviceInfo>(__db) {
      // Placeholders 1 to 32 follow the column list in order, so bind below must fill them in
      // exactly that order. OR ABORT makes a constraint clash fail the statement with an exception
      // instead of replacing a row. nullif(?, 0) stores NULL when the bound rowId is 0, which lets
      // SQLite pick the key for a new row. Any other rowId is inserted as given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `AppticsDeviceInfo` (`uuid`,`model`,`deviceType`,`appVersionName`,`appVersionCode`,`serviceProvider`,`timeZone`,`ram`,`rom`,`osVersion`,`screenWidth`,`screenHeight`,`appticsAppVersionId`,`appticsAppReleaseVersionId`,`appticsPlatformId`,`appticsFrameworkId`,`appticsAaid`,`appticsApid`,`appticsMapId`,`appticsRsaKey`,`isDirty`,`isAnonDirty`,`isValid`,`deviceTypeId`,`timeZoneId`,`modelId`,`deviceId`,`anonymousId`,`osVersionId`,`flagTime`,`os`,`rowId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

      // Fills all 32 slots on every call, so no slot keeps a value from a device bound earlier to
      // this reused statement. Nullable text goes through bindNull or bindString, booleans become
      // 1 or 0, and the numeric ids are bound as longs.
      protected override fun bind(statement: SupportSQLiteStatement, entity: AppticsDeviceInfo) {
        // The twenty text columns keep the device's values in its constructor's order, whatever
        // the columns are named (the reads below pass them back by position).
        val _tmpUuid: String? = entity.uuid
        // A null property becomes SQL NULL rather than the text "null". The same null or non-null
        // split repeats for every nullable text slot below.
        if (_tmpUuid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpUuid)
        }

        val _tmpModel: String? = entity.model
        if (_tmpModel == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpModel)
        }

        // appName is stored in column deviceType. The three row readers read deviceType back as
        // the third constructor argument, so the two sides meet by position, not by name.
        val _tmpDeviceType: String? = entity.appName
        if (_tmpDeviceType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpDeviceType)
        }

        // deviceBrand fills slot 4, the column appVersionName. The readers pass appVersionName as
        // the fourth constructor argument.
        val _tmpAppVersionName: String? = entity.deviceBrand
        if (_tmpAppVersionName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpAppVersionName)
        }

        val _tmpAppVersionCode: String? = entity.appVersionCode
        if (_tmpAppVersionCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpAppVersionCode)
        }

        val _tmpServiceProvider: String? = entity.serviceProvider
        if (_tmpServiceProvider == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpServiceProvider)
        }

        val _tmpTimeZone: String? = entity.timeZone
        if (_tmpTimeZone == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpTimeZone)
        }

        // locale fills slot 8 (column ram), and osVersion fills slot 9 (column rom). Any change to
        // this order must also be made in the update bind and in all three constructor calls.
        val _tmpRam: String? = entity.locale
        if (_tmpRam == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpRam)
        }

        val _tmpRom: String? = entity.osVersion
        if (_tmpRom == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpRom)
        }

        val _tmpOsVersion: String? = entity.apiLevel
        if (_tmpOsVersion == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpOsVersion)
        }

        val _tmpScreenWidth: String? = entity.screenWidth
        if (_tmpScreenWidth == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpScreenWidth)
        }

        val _tmpScreenHeight: String? = entity.screenHeight
        if (_tmpScreenHeight == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpScreenHeight)
        }

        // Slots 13 to 20 take sdkVersion, appVersionId, mapId, countryCode, platformId,
        // frameworkId, serviceId and appId, one after another. They land in the
        // appticsAppVersionId through appticsRsaKey columns.
        val _tmpAppticsAppVersionId: String? = entity.sdkVersion
        if (_tmpAppticsAppVersionId == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpAppticsAppVersionId)
        }

        val _tmpAppticsAppReleaseVersionId: String? = entity.appVersionId
        if (_tmpAppticsAppReleaseVersionId == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpAppticsAppReleaseVersionId)
        }

        val _tmpAppticsPlatformId: String? = entity.mapId
        if (_tmpAppticsPlatformId == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpAppticsPlatformId)
        }

        val _tmpAppticsFrameworkId: String? = entity.countryCode
        if (_tmpAppticsFrameworkId == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpAppticsFrameworkId)
        }

        val _tmpAppticsAaid: String? = entity.platformId
        if (_tmpAppticsAaid == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpAppticsAaid)
        }

        val _tmpAppticsApid: String? = entity.frameworkId
        if (_tmpAppticsApid == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmpAppticsApid)
        }

        val _tmpAppticsMapId: String? = entity.serviceId
        if (_tmpAppticsMapId == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmpAppticsMapId)
        }

        val _tmpAppticsRsaKey: String? = entity.appId
        if (_tmpAppticsRsaKey == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmpAppticsRsaKey)
        }

        // Booleans are stored as 1 for true and 0 for false. The readers turn any non-zero value
        // back into true.
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(21, _tmp.toLong())
        val _tmp_1: Int = if (entity.isAnonDirty) 1 else 0
        statement.bindLong(22, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isValid) 1 else 0
        statement.bindLong(23, _tmp_2.toLong())
        // deviceTypeId, timeZoneId and modelId are bound straight as longs, with no null case.
        // deleteAllDevices later overwrites all three with -1.
        statement.bindLong(24, entity.deviceTypeId)
        statement.bindLong(25, entity.timeZoneId)
        statement.bindLong(26, entity.modelId)
        // Slot 27 holds deviceId, which findDeviceByName matches on and getAllDevices filters on.
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, _tmpDeviceId)
        }

        val _tmpAnonymousId: String? = entity.anonymousId
        if (_tmpAnonymousId == null) {
          statement.bindNull(28)
        } else {
          statement.bindString(28, _tmpAnonymousId)
        }

        // osVersionId and flagTime are bound as longs, like the other numeric ids.
        statement.bindLong(29, entity.osVersionId)
        statement.bindLong(30, entity.flagTime)
        val _tmpOs: String? = entity.os
        if (_tmpOs == null) {
          statement.bindNull(31)
        } else {
          statement.bindString(31, _tmpOs)
        }

        // rowId is an Int widened to a long. A rowId of 0 reaches nullif in the SQL, so it is
        // stored as NULL and SQLite assigns the key.
        statement.bindLong(32, entity.rowId.toLong())
      }
    }
    // Uses the same 32-slot layout as the insert, plus slot 33 for the WHERE clause.
    this.__updateAdapterOfAppticsDeviceInfo = object :
        EntityDeletionOrUpdateAdapter<AppticsDeviceInfo>(__db) {
      // Every column is rewritten, rowId included, but only in the row whose rowId matches slot
      // 33. If no row has that rowId, nothing changes and no error is raised. OR ABORT fails the
      // statement on a constraint clash.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `AppticsDeviceInfo` SET `uuid` = ?,`model` = ?,`deviceType` = ?,`appVersionName` = ?,`appVersionCode` = ?,`serviceProvider` = ?,`timeZone` = ?,`ram` = ?,`rom` = ?,`osVersion` = ?,`screenWidth` = ?,`screenHeight` = ?,`appticsAppVersionId` = ?,`appticsAppReleaseVersionId` = ?,`appticsPlatformId` = ?,`appticsFrameworkId` = ?,`appticsAaid` = ?,`appticsApid` = ?,`appticsMapId` = ?,`appticsRsaKey` = ?,`isDirty` = ?,`isAnonDirty` = ?,`isValid` = ?,`deviceTypeId` = ?,`timeZoneId` = ?,`modelId` = ?,`deviceId` = ?,`anonymousId` = ?,`osVersionId` = ?,`flagTime` = ?,`os` = ?,`rowId` = ? WHERE `rowId` = ?"

      // Slots 1 to 32 are filled exactly as the insert's bind fills them. A mapping change made in
      // one bind method and not in the other would store the same device differently on insert and
      // on update.
      protected override fun bind(statement: SupportSQLiteStatement, entity: AppticsDeviceInfo) {
        // The twenty text columns keep the device's values in its constructor's order, whatever
        // the columns are named (the reads below pass them back by position).
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmpUuid)
        }

        val _tmpModel: String? = entity.model
        if (_tmpModel == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpModel)
        }

        // appName goes to column deviceType here as well, keeping updated rows readable by the
        // same positional constructor call.
        val _tmpDeviceType: String? = entity.appName
        if (_tmpDeviceType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpDeviceType)
        }

        val _tmpAppVersionName: String? = entity.deviceBrand
        if (_tmpAppVersionName == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpAppVersionName)
        }

        val _tmpAppVersionCode: String? = entity.appVersionCode
        if (_tmpAppVersionCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpAppVersionCode)
        }

        val _tmpServiceProvider: String? = entity.serviceProvider
        if (_tmpServiceProvider == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpServiceProvider)
        }

        val _tmpTimeZone: String? = entity.timeZone
        if (_tmpTimeZone == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpTimeZone)
        }

        // locale fills column ram and osVersion fills column rom, exactly as in the insert.
        val _tmpRam: String? = entity.locale
        if (_tmpRam == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmpRam)
        }

        val _tmpRom: String? = entity.osVersion
        if (_tmpRom == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpRom)
        }

        val _tmpOsVersion: String? = entity.apiLevel
        if (_tmpOsVersion == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpOsVersion)
        }

        val _tmpScreenWidth: String? = entity.screenWidth
        if (_tmpScreenWidth == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpScreenWidth)
        }

        val _tmpScreenHeight: String? = entity.screenHeight
        if (_tmpScreenHeight == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpScreenHeight)
        }

        val _tmpAppticsAppVersionId: String? = entity.sdkVersion
        if (_tmpAppticsAppVersionId == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpAppticsAppVersionId)
        }

        val _tmpAppticsAppReleaseVersionId: String? = entity.appVersionId
        if (_tmpAppticsAppReleaseVersionId == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpAppticsAppReleaseVersionId)
        }

        val _tmpAppticsPlatformId: String? = entity.mapId
        if (_tmpAppticsPlatformId == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpAppticsPlatformId)
        }

        val _tmpAppticsFrameworkId: String? = entity.countryCode
        if (_tmpAppticsFrameworkId == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpAppticsFrameworkId)
        }

        val _tmpAppticsAaid: String? = entity.platformId
        if (_tmpAppticsAaid == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpAppticsAaid)
        }

        val _tmpAppticsApid: String? = entity.frameworkId
        if (_tmpAppticsApid == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, _tmpAppticsApid)
        }

        val _tmpAppticsMapId: String? = entity.serviceId
        if (_tmpAppticsMapId == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, _tmpAppticsMapId)
        }

        val _tmpAppticsRsaKey: String? = entity.appId
        if (_tmpAppticsRsaKey == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmpAppticsRsaKey)
        }

        // Uses the same 1/0 encoding as the insert for isDirty, isAnonDirty and isValid.
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(21, _tmp.toLong())
        val _tmp_1: Int = if (entity.isAnonDirty) 1 else 0
        statement.bindLong(22, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isValid) 1 else 0
        statement.bindLong(23, _tmp_2.toLong())
        // The three numeric ids are written as they stand on the device, so updating a row that
        // deleteAllDevices reset stores whatever values the caller has set.
        statement.bindLong(24, entity.deviceTypeId)
        statement.bindLong(25, entity.timeZoneId)
        statement.bindLong(26, entity.modelId)
        val _tmpDeviceId: String? = entity.deviceId
        if (_tmpDeviceId == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, _tmpDeviceId)
        }

        val _tmpAnonymousId: String? = entity.anonymousId
        if (_tmpAnonymousId == null) {
          statement.bindNull(28)
        } else {
          statement.bindString(28, _tmpAnonymousId)
        }

        statement.bindLong(29, entity.osVersionId)
        statement.bindLong(30, entity.flagTime)
        val _tmpOs: String? = entity.os
        if (_tmpOs == null) {
          statement.bindNull(31)
        } else {
          statement.bindString(31, _tmpOs)
        }

        // Slot 32 sets rowId to the device's own rowId, so the key normally stays what it was.
        statement.bindLong(32, entity.rowId.toLong())
        // Slot 33 feeds WHERE rowId = ?. For example, a device with rowId 7 rewrites row 7 and no
        // other; with rowId 0 the update matches only a row whose key is 0.
        statement.bindLong(33, entity.rowId.toLong())
      }
    }
    // No WHERE clause, so every row is updated at once. deviceId and anonymousId become empty text
    // rather than NULL, which keeps the readers' non-null checks passing on reset rows. isValid =
    // 0 keeps those rows out of getAllDevices. The text device columns such as uuid and model are
    // left unchanged.
    this.__preparedStmtOfDeleteAllDevices = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE APPTICSDEVICEINFO SET isAnonDirty = 0, isDirty = 0, isValid = 0, deviceTypeId = -1, timeZoneId = -1, modelId = -1, osVersionId = -1, deviceId = '', anonymousId = '', flagTime = 0"
    }
  }

  /**
   * Returns the rowid SQLite reports for the inserted row. When the device's rowId is 0, this is
   * the key SQLite chose. Passing true runs the callable on Room's transaction executor.
   */
  override suspend fun insertDevice(device: AppticsDeviceInfo): Long =
      CoroutinesRoom.execute(__db, true, Callable<Long> {
        // The explicit transaction makes the insert commit as a whole or roll back.
        __db.beginTransaction()
        try {
          val _result: Long = __insertionAdapterOfAppticsDeviceInfo.insertAndReturnId(device)
          // Reached only if the insert returned normally. If insertAndReturnId throws, for example
          // on an OR ABORT clash, this line is skipped and the finally rolls the transaction back.
          __db.setTransactionSuccessful()
          _result
        } finally {
          // Runs on every path and commits only if setTransactionSuccessful was called. Any
          // exception still travels out to the suspended caller.
          __db.endTransaction()
        }
      })

  /**
   * Passing true runs the update on Room's transaction executor, like the other writes.
   */
  override suspend fun updateDevice(device: AppticsDeviceInfo): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
        __db.beginTransaction()
        try {
          // handle() binds the device and runs the UPDATE. Its returned row count is not kept, so
          // the caller gets Unit whether or not a row matched.
          __updateAdapterOfAppticsDeviceInfo.handle(device)
          __db.setTransactionSuccessful()
          Unit
        } finally {
          // Commits if the update finished, and rolls back otherwise.
          __db.endTransaction()
        }
      })

  /**
   * Returns the row with the highest rowId, or null when the table is empty. Passing false runs
   * the query without wrapping it in a transaction.
   */
  public override suspend fun getDevice(): AppticsDeviceInfo? {
    // With rows 3, 5 and 9, this returns row 9, even if deleteAllDevices has reset row 9 to
    // invalid.
    val _sql: String = "SELECT * FROM AppticsDeviceInfo ORDER BY rowId DESC LIMIT 1"
    // Takes a query object from Room's pool with zero arguments. The finally below returns it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
    // Lets cancelling the calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<AppticsDeviceInfo?> {
      // Runs the query. The finally closes the cursor whether mapping succeeds or throws.
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column indexes are looked up by name, so the order of SELECT * columns does not matter.
        // A column missing from the result throws before any row is read.
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
        val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
        val _cursorIndexOfDeviceType: Int = getColumnIndexOrThrow(_cursor, "deviceType")
        val _cursorIndexOfAppVersionName: Int = getColumnIndexOrThrow(_cursor, "appVersionName")
        val _cursorIndexOfAppVersionCode: Int = getColumnIndexOrThrow(_cursor, "appVersionCode")
        val _cursorIndexOfServiceProvider: Int = getColumnIndexOrThrow(_cursor,
            "serviceProvider")
        val _cursorIndexOfTimeZone: Int = getColumnIndexOrThrow(_cursor, "timeZone")
        val _cursorIndexOfRam: Int = getColumnIndexOrThrow(_cursor, "ram")
        val _cursorIndexOfRom: Int = getColumnIndexOrThrow(_cursor, "rom")
        val _cursorIndexOfOsVersion: Int = getColumnIndexOrThrow(_cursor, "osVersion")
        val _cursorIndexOfScreenWidth: Int = getColumnIndexOrThrow(_cursor, "screenWidth")
        val _cursorIndexOfScreenHeight: Int = getColumnIndexOrThrow(_cursor, "screenHeight")
        val _cursorIndexOfAppticsAppVersionId: Int = getColumnIndexOrThrow(_cursor,
            "appticsAppVersionId")
        val _cursorIndexOfAppticsAppReleaseVersionId: Int = getColumnIndexOrThrow(_cursor,
            "appticsAppReleaseVersionId")
        val _cursorIndexOfAppticsPlatformId: Int = getColumnIndexOrThrow(_cursor, "appticsPlatformId")
        val _cursorIndexOfAppticsFrameworkId: Int = getColumnIndexOrThrow(_cursor,
            "appticsFrameworkId")
        val _cursorIndexOfAppticsAaid: Int = getColumnIndexOrThrow(_cursor, "appticsAaid")
        val _cursorIndexOfAppticsApid: Int = getColumnIndexOrThrow(_cursor, "appticsApid")
        val _cursorIndexOfAppticsMapId: Int = getColumnIndexOrThrow(_cursor, "appticsMapId")
        val _cursorIndexOfAppticsRsaKey: Int = getColumnIndexOrThrow(_cursor, "appticsRsaKey")
        val _cursorIndexOfIsDirty: Int = getColumnIndexOrThrow(_cursor, "isDirty")
        val _cursorIndexOfIsAnonDirty: Int = getColumnIndexOrThrow(_cursor, "isAnonDirty")
        val _cursorIndexOfIsValid: Int = getColumnIndexOrThrow(_cursor, "isValid")
        val _cursorIndexOfDeviceTypeId: Int = getColumnIndexOrThrow(_cursor, "deviceTypeId")
        val _cursorIndexOfTimeZoneId: Int = getColumnIndexOrThrow(_cursor, "timeZoneId")
        val _cursorIndexOfModelId: Int = getColumnIndexOrThrow(_cursor, "modelId")
        val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_cursor, "deviceId")
        val _cursorIndexOfAnonymousId: Int = getColumnIndexOrThrow(_cursor, "anonymousId")
        val _cursorIndexOfOsVersionId: Int = getColumnIndexOrThrow(_cursor, "osVersionId")
        val _cursorIndexOfFlagTime: Int = getColumnIndexOrThrow(_cursor, "flagTime")
        val _cursorIndexOfOs: Int = getColumnIndexOrThrow(_cursor, "os")
        val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
        val _result: AppticsDeviceInfo?
        if (_cursor.moveToFirst()) {
          val _tmpUuid: String?
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
          }
          val _tmpModel: String?
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel)
          }
          val _tmpDeviceType: String?
          if (_cursor.isNull(_cursorIndexOfDeviceType)) {
            _tmpDeviceType = null
          } else {
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType)
          }
          val _tmpAppVersionName: String?
          if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
            _tmpAppVersionName = null
          } else {
            _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName)
          }
          val _tmpAppVersionCode: String?
          if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
            _tmpAppVersionCode = null
          } else {
            _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode)
          }
          val _tmpServiceProvider: String?
          if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
            _tmpServiceProvider = null
          } else {
            _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider)
          }
          val _tmpTimeZone: String?
          if (_cursor.isNull(_cursorIndexOfTimeZone)) {
            _tmpTimeZone = null
          } else {
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone)
          }
          val _tmpRam: String?
          if (_cursor.isNull(_cursorIndexOfRam)) {
            _tmpRam = null
          } else {
            _tmpRam = _cursor.getString(_cursorIndexOfRam)
          }
          val _tmpRom: String?
          if (_cursor.isNull(_cursorIndexOfRom)) {
            _tmpRom = null
          } else {
            _tmpRom = _cursor.getString(_cursorIndexOfRom)
          }
          val _tmpOsVersion: String?
          if (_cursor.isNull(_cursorIndexOfOsVersion)) {
            _tmpOsVersion = null
          } else {
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion)
          }
          val _tmpScreenWidth: String?
          if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
            _tmpScreenWidth = null
          } else {
            _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth)
          }
          val _tmpScreenHeight: String?
          if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
            _tmpScreenHeight = null
          } else {
            _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight)
          }
          val _tmpAppticsAppVersionId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
            _tmpAppticsAppVersionId = null
          } else {
            _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId)
          }
          val _tmpAppticsAppReleaseVersionId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
            _tmpAppticsAppReleaseVersionId = null
          } else {
            _tmpAppticsAppReleaseVersionId =
                _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId)
          }
          val _tmpAppticsPlatformId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
            _tmpAppticsPlatformId = null
          } else {
            _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId)
          }
          val _tmpAppticsFrameworkId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
            _tmpAppticsFrameworkId = null
          } else {
            _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId)
          }
          val _tmpAppticsAaid: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
            _tmpAppticsAaid = null
          } else {
            _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid)
          }
          val _tmpAppticsApid: String?
          if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
            _tmpAppticsApid = null
          } else {
            _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid)
          }
          val _tmpAppticsMapId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
            _tmpAppticsMapId = null
          } else {
            _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId)
          }
          val _tmpAppticsRsaKey: String?
          if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
            _tmpAppticsRsaKey = null
          } else {
            _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey)
          }
          // The twenty text values are passed by position. Their order must stay in step with
          // slots 1 to 20 of both bind methods, or values will shift between properties across a
          // save and load.
          _result =
              AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey)
          // A stored 0 gives false and any non-zero integer gives true. The writes only ever store
          // 1 or 0.
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsDirty)
          _result.isDirty = _tmp != 0
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty)
          _result.isAnonDirty = _tmp_1 != 0
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid)
          _result.isValid = _tmp_2 != 0
          // The numeric ids are copied straight from their columns as longs.
          _result.deviceTypeId = _cursor.getLong(_cursorIndexOfDeviceTypeId)
          _result.timeZoneId = _cursor.getLong(_cursorIndexOfTimeZoneId)
          _result.modelId = _cursor.getLong(_cursorIndexOfModelId)
          val _tmpDeviceId: String?
          if (_cursor.isNull(_cursorIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId)
          }
          // !! throws NullPointerException when deviceId is NULL in this row, so the whole read
          // fails instead of returning a device. deleteAllDevices writes empty text here, not
          // NULL.
          _result.deviceId = _tmpDeviceId!!
          val _tmpAnonymousId: String?
          if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
            _tmpAnonymousId = null
          } else {
            _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId)
          }
          // anonymousId follows the same rule: a NULL in this column makes the read throw.
          _result.anonymousId = _tmpAnonymousId!!
          _result.osVersionId = _cursor.getLong(_cursorIndexOfOsVersionId)
          _result.flagTime = _cursor.getLong(_cursorIndexOfFlagTime)
          val _tmpOs: String?
          if (_cursor.isNull(_cursorIndexOfOs)) {
            _tmpOs = null
          } else {
            _tmpOs = _cursor.getString(_cursorIndexOfOs)
          }
          // os must also be non-NULL, or the read throws here.
          _result.os = _tmpOs!!
          // rowId is read back, so passing this object to updateDevice rewrites this same row.
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs on every path. It closes the cursor and returns the query object to the pool, even
        // if a non-null check above threw.
        _cursor.close()
        _statement.release()
      }
    })
  }

  // Resets every stored device row to an invalid state and clears its registration ids.
  public override suspend fun deleteAllDevices() {
    // Passing true runs the reset on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, Callable<Unit> {
      // acquire() hands out the shared compiled UPDATE. The finally hands it back with release()
      // only after the transaction has ended.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllDevices.acquire()
      __db.beginTransaction()
      try {
        // The number of changed rows is not used, so an empty table simply changes nothing.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        Unit
      } finally {
        __db.endTransaction()
        // Releases the shared statement even when the UPDATE threw, so the next call can acquire
        // it again.
        __preparedStmtOfDeleteAllDevices.release(_stmt)
      }
    })
  }

  // Returns the uuid of the most recent valid device that has a device id.
  override suspend fun getAllDevices(): String? {
    // For example, if row 9 was reset by deleteAllDevices and row 5 is valid with a non-empty
    // deviceId, this returns row 5's uuid. If no row passes both conditions, the result is null.
    val _sql: String =
        "SELECT uuid FROM AppticsDeviceInfo WHERE deviceId != '' AND isValid = 1 ORDER BY rowId DESC LIMIT 1"
    // The SQL has no placeholders, so nothing is bound before the query runs.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<String?> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result: String?
        if (_cursor.moveToFirst()) {
          // Column 0 is uuid, the only selected column. A NULL uuid in the chosen row gives null,
          // the same result as finding no row.
          if (_cursor.isNull(0)) {
            _result = null
          } else {
            _result = _cursor.getString(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the cursor and returns the query object to the pool on every path.
        _cursor.close()
        _statement.release()
      }
    })
  }

  // Looks up the device row with the given rowId.
  public override suspend fun deleteDeviceById(rowId: Int): AppticsDeviceInfo? {
    // Only the row whose rowId equals the argument can match. If none does, the result is null.
    val _sql: String = "SELECT * FROM AppticsDeviceInfo WHERE rowId = ?"
    // One placeholder, bound below at index 1 before the query is handed to CoroutinesRoom.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The Int argument is widened to a long for binding. For example, 12 matches only the row with
    // rowId 12.
    _statement.bindLong(_argIndex, rowId.toLong())
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Passing false runs the lookup outside a transaction, and the cancellation signal ties the
    // query to the caller's coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<AppticsDeviceInfo?> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // The columns are located by name, as in getDevice. A missing column throws before any
        // mapping starts.
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
        val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
        val _cursorIndexOfDeviceType: Int = getColumnIndexOrThrow(_cursor, "deviceType")
        val _cursorIndexOfAppVersionName: Int = getColumnIndexOrThrow(_cursor, "appVersionName")
        val _cursorIndexOfAppVersionCode: Int = getColumnIndexOrThrow(_cursor, "appVersionCode")
        val _cursorIndexOfServiceProvider: Int = getColumnIndexOrThrow(_cursor,
            "serviceProvider")
        val _cursorIndexOfTimeZone: Int = getColumnIndexOrThrow(_cursor, "timeZone")
        val _cursorIndexOfRam: Int = getColumnIndexOrThrow(_cursor, "ram")
        val _cursorIndexOfRom: Int = getColumnIndexOrThrow(_cursor, "rom")
        val _cursorIndexOfOsVersion: Int = getColumnIndexOrThrow(_cursor, "osVersion")
        val _cursorIndexOfScreenWidth: Int = getColumnIndexOrThrow(_cursor, "screenWidth")
        val _cursorIndexOfScreenHeight: Int = getColumnIndexOrThrow(_cursor, "screenHeight")
        val _cursorIndexOfAppticsAppVersionId: Int = getColumnIndexOrThrow(_cursor,
            "appticsAppVersionId")
        val _cursorIndexOfAppticsAppReleaseVersionId: Int = getColumnIndexOrThrow(_cursor,
            "appticsAppReleaseVersionId")
        val _cursorIndexOfAppticsPlatformId: Int = getColumnIndexOrThrow(_cursor, "appticsPlatformId")
        val _cursorIndexOfAppticsFrameworkId: Int = getColumnIndexOrThrow(_cursor,
            "appticsFrameworkId")
        val _cursorIndexOfAppticsAaid: Int = getColumnIndexOrThrow(_cursor, "appticsAaid")
        val _cursorIndexOfAppticsApid: Int = getColumnIndexOrThrow(_cursor, "appticsApid")
        val _cursorIndexOfAppticsMapId: Int = getColumnIndexOrThrow(_cursor, "appticsMapId")
        val _cursorIndexOfAppticsRsaKey: Int = getColumnIndexOrThrow(_cursor, "appticsRsaKey")
        val _cursorIndexOfIsDirty: Int = getColumnIndexOrThrow(_cursor, "isDirty")
        val _cursorIndexOfIsAnonDirty: Int = getColumnIndexOrThrow(_cursor, "isAnonDirty")
        val _cursorIndexOfIsValid: Int = getColumnIndexOrThrow(_cursor, "isValid")
        val _cursorIndexOfDeviceTypeId: Int = getColumnIndexOrThrow(_cursor, "deviceTypeId")
        val _cursorIndexOfTimeZoneId: Int = getColumnIndexOrThrow(_cursor, "timeZoneId")
        val _cursorIndexOfModelId: Int = getColumnIndexOrThrow(_cursor, "modelId")
        val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_cursor, "deviceId")
        val _cursorIndexOfAnonymousId: Int = getColumnIndexOrThrow(_cursor, "anonymousId")
        val _cursorIndexOfOsVersionId: Int = getColumnIndexOrThrow(_cursor, "osVersionId")
        val _cursorIndexOfFlagTime: Int = getColumnIndexOrThrow(_cursor, "flagTime")
        val _cursorIndexOfOs: Int = getColumnIndexOrThrow(_cursor, "os")
        val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
        val _result: AppticsDeviceInfo?
        if (_cursor.moveToFirst()) {
          val _tmpUuid: String?
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
          }
          val _tmpModel: String?
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel)
          }
          val _tmpDeviceType: String?
          if (_cursor.isNull(_cursorIndexOfDeviceType)) {
            _tmpDeviceType = null
          } else {
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType)
          }
          val _tmpAppVersionName: String?
          if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
            _tmpAppVersionName = null
          } else {
            _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName)
          }
          val _tmpAppVersionCode: String?
          if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
            _tmpAppVersionCode = null
          } else {
            _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode)
          }
          val _tmpServiceProvider: String?
          if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
            _tmpServiceProvider = null
          } else {
            _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider)
          }
          val _tmpTimeZone: String?
          if (_cursor.isNull(_cursorIndexOfTimeZone)) {
            _tmpTimeZone = null
          } else {
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone)
          }
          val _tmpRam: String?
          if (_cursor.isNull(_cursorIndexOfRam)) {
            _tmpRam = null
          } else {
            _tmpRam = _cursor.getString(_cursorIndexOfRam)
          }
          val _tmpRom: String?
          if (_cursor.isNull(_cursorIndexOfRom)) {
            _tmpRom = null
          } else {
            _tmpRom = _cursor.getString(_cursorIndexOfRom)
          }
          val _tmpOsVersion: String?
          if (_cursor.isNull(_cursorIndexOfOsVersion)) {
            _tmpOsVersion = null
          } else {
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion)
          }
          val _tmpScreenWidth: String?
          if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
            _tmpScreenWidth = null
          } else {
            _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth)
          }
          val _tmpScreenHeight: String?
          if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
            _tmpScreenHeight = null
          } else {
            _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight)
          }
          val _tmpAppticsAppVersionId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
            _tmpAppticsAppVersionId = null
          } else {
            _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId)
          }
          val _tmpAppticsAppReleaseVersionId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
            _tmpAppticsAppReleaseVersionId = null
          } else {
            _tmpAppticsAppReleaseVersionId =
                _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId)
          }
          val _tmpAppticsPlatformId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
            _tmpAppticsPlatformId = null
          } else {
            _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId)
          }
          val _tmpAppticsFrameworkId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
            _tmpAppticsFrameworkId = null
          } else {
            _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId)
          }
          val _tmpAppticsAaid: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
            _tmpAppticsAaid = null
          } else {
            _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid)
          }
          val _tmpAppticsApid: String?
          if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
            _tmpAppticsApid = null
          } else {
            _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid)
          }
          val _tmpAppticsMapId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
            _tmpAppticsMapId = null
          } else {
            _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId)
          }
          val _tmpAppticsRsaKey: String?
          if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
            _tmpAppticsRsaKey = null
          } else {
            _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey)
          }
          // Must match getDevice's constructor call argument for argument, since both read rows
          // written by the same bind methods.
          _result =
              AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey)
          // The flags decode as in getDevice: zero gives false and anything else gives true.
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsDirty)
          _result.isDirty = _tmp != 0
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty)
          _result.isAnonDirty = _tmp_1 != 0
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid)
          _result.isValid = _tmp_2 != 0
          _result.deviceTypeId = _cursor.getLong(_cursorIndexOfDeviceTypeId)
          _result.timeZoneId = _cursor.getLong(_cursorIndexOfTimeZoneId)
          _result.modelId = _cursor.getLong(_cursorIndexOfModelId)
          val _tmpDeviceId: String?
          if (_cursor.isNull(_cursorIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId)
          }
          // Throws if this row's deviceId is NULL, which ends the lookup with an exception rather
          // than a null result.
          _result.deviceId = _tmpDeviceId!!
          val _tmpAnonymousId: String?
          if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
            _tmpAnonymousId = null
          } else {
            _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId)
          }
          // anonymousId must also be non-NULL for the lookup to return a device.
          _result.anonymousId = _tmpAnonymousId!!
          _result.osVersionId = _cursor.getLong(_cursorIndexOfOsVersionId)
          _result.flagTime = _cursor.getLong(_cursorIndexOfFlagTime)
          val _tmpOs: String?
          if (_cursor.isNull(_cursorIndexOfOs)) {
            _tmpOs = null
          } else {
            _tmpOs = _cursor.getString(_cursorIndexOfOs)
          }
          // A NULL os in the matched row makes this !! throw.
          _result.os = _tmpOs!!
          // The returned device carries the rowId that was searched for.
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Runs on every path, including when a non-null check threw.
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Matches on the deviceId column, not on any name column, and returns the newest matching row or
   * null.
   */
  public override suspend fun findDeviceByName(deviceId: String?): AppticsDeviceInfo? {
    val _sql: String =
        "SELECT * FROM AppticsDeviceInfo WHERE deviceId = ? ORDER BY rowId DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.Companion.acquire(_sql, 1)
    var _argIndex: Int = 1
    // A null argument binds SQL NULL. Because deviceId = NULL is never true in SQL, the query then
    // finds no row and the method returns null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, deviceId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Passing false runs the lookup without a transaction, and the cancellation signal lets the
    // caller's coroutine stop it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<AppticsDeviceInfo?> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // As in the other readers, a column absent from the result throws here, before the cursor
        // is moved.
        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
        val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
        val _cursorIndexOfDeviceType: Int = getColumnIndexOrThrow(_cursor, "deviceType")
        val _cursorIndexOfAppVersionName: Int = getColumnIndexOrThrow(_cursor, "appVersionName")
        val _cursorIndexOfAppVersionCode: Int = getColumnIndexOrThrow(_cursor, "appVersionCode")
        val _cursorIndexOfServiceProvider: Int = getColumnIndexOrThrow(_cursor,
            "serviceProvider")
        val _cursorIndexOfTimeZone: Int = getColumnIndexOrThrow(_cursor, "timeZone")
        val _cursorIndexOfRam: Int = getColumnIndexOrThrow(_cursor, "ram")
        val _cursorIndexOfRom: Int = getColumnIndexOrThrow(_cursor, "rom")
        val _cursorIndexOfOsVersion: Int = getColumnIndexOrThrow(_cursor, "osVersion")
        val _cursorIndexOfScreenWidth: Int = getColumnIndexOrThrow(_cursor, "screenWidth")
        val _cursorIndexOfScreenHeight: Int = getColumnIndexOrThrow(_cursor, "screenHeight")
        val _cursorIndexOfAppticsAppVersionId: Int = getColumnIndexOrThrow(_cursor,
            "appticsAppVersionId")
        val _cursorIndexOfAppticsAppReleaseVersionId: Int = getColumnIndexOrThrow(_cursor,
            "appticsAppReleaseVersionId")
        val _cursorIndexOfAppticsPlatformId: Int = getColumnIndexOrThrow(_cursor, "appticsPlatformId")
        val _cursorIndexOfAppticsFrameworkId: Int = getColumnIndexOrThrow(_cursor,
            "appticsFrameworkId")
        val _cursorIndexOfAppticsAaid: Int = getColumnIndexOrThrow(_cursor, "appticsAaid")
        val _cursorIndexOfAppticsApid: Int = getColumnIndexOrThrow(_cursor, "appticsApid")
        val _cursorIndexOfAppticsMapId: Int = getColumnIndexOrThrow(_cursor, "appticsMapId")
        val _cursorIndexOfAppticsRsaKey: Int = getColumnIndexOrThrow(_cursor, "appticsRsaKey")
        val _cursorIndexOfIsDirty: Int = getColumnIndexOrThrow(_cursor, "isDirty")
        val _cursorIndexOfIsAnonDirty: Int = getColumnIndexOrThrow(_cursor, "isAnonDirty")
        val _cursorIndexOfIsValid: Int = getColumnIndexOrThrow(_cursor, "isValid")
        val _cursorIndexOfDeviceTypeId: Int = getColumnIndexOrThrow(_cursor, "deviceTypeId")
        val _cursorIndexOfTimeZoneId: Int = getColumnIndexOrThrow(_cursor, "timeZoneId")
        val _cursorIndexOfModelId: Int = getColumnIndexOrThrow(_cursor, "modelId")
        val _cursorIndexOfDeviceId: Int = getColumnIndexOrThrow(_cursor, "deviceId")
        val _cursorIndexOfAnonymousId: Int = getColumnIndexOrThrow(_cursor, "anonymousId")
        val _cursorIndexOfOsVersionId: Int = getColumnIndexOrThrow(_cursor, "osVersionId")
        val _cursorIndexOfFlagTime: Int = getColumnIndexOrThrow(_cursor, "flagTime")
        val _cursorIndexOfOs: Int = getColumnIndexOrThrow(_cursor, "os")
        val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
        // Stays null when no row carries the given deviceId.
        val _result: AppticsDeviceInfo?
        if (_cursor.moveToFirst()) {
          val _tmpUuid: String?
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
          }
          val _tmpModel: String?
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel)
          }
          val _tmpDeviceType: String?
          if (_cursor.isNull(_cursorIndexOfDeviceType)) {
            _tmpDeviceType = null
          } else {
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType)
          }
          val _tmpAppVersionName: String?
          if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
            _tmpAppVersionName = null
          } else {
            _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName)
          }
          val _tmpAppVersionCode: String?
          if (_cursor.isNull(_cursorIndexOfAppVersionCode)) {
            _tmpAppVersionCode = null
          } else {
            _tmpAppVersionCode = _cursor.getString(_cursorIndexOfAppVersionCode)
          }
          val _tmpServiceProvider: String?
          if (_cursor.isNull(_cursorIndexOfServiceProvider)) {
            _tmpServiceProvider = null
          } else {
            _tmpServiceProvider = _cursor.getString(_cursorIndexOfServiceProvider)
          }
          val _tmpTimeZone: String?
          if (_cursor.isNull(_cursorIndexOfTimeZone)) {
            _tmpTimeZone = null
          } else {
            _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone)
          }
          val _tmpRam: String?
          if (_cursor.isNull(_cursorIndexOfRam)) {
            _tmpRam = null
          } else {
            _tmpRam = _cursor.getString(_cursorIndexOfRam)
          }
          val _tmpRom: String?
          if (_cursor.isNull(_cursorIndexOfRom)) {
            _tmpRom = null
          } else {
            _tmpRom = _cursor.getString(_cursorIndexOfRom)
          }
          val _tmpOsVersion: String?
          if (_cursor.isNull(_cursorIndexOfOsVersion)) {
            _tmpOsVersion = null
          } else {
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion)
          }
          val _tmpScreenWidth: String?
          if (_cursor.isNull(_cursorIndexOfScreenWidth)) {
            _tmpScreenWidth = null
          } else {
            _tmpScreenWidth = _cursor.getString(_cursorIndexOfScreenWidth)
          }
          val _tmpScreenHeight: String?
          if (_cursor.isNull(_cursorIndexOfScreenHeight)) {
            _tmpScreenHeight = null
          } else {
            _tmpScreenHeight = _cursor.getString(_cursorIndexOfScreenHeight)
          }
          val _tmpAppticsAppVersionId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAppVersionId)) {
            _tmpAppticsAppVersionId = null
          } else {
            _tmpAppticsAppVersionId = _cursor.getString(_cursorIndexOfAppticsAppVersionId)
          }
          val _tmpAppticsAppReleaseVersionId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAppReleaseVersionId)) {
            _tmpAppticsAppReleaseVersionId = null
          } else {
            _tmpAppticsAppReleaseVersionId =
                _cursor.getString(_cursorIndexOfAppticsAppReleaseVersionId)
          }
          val _tmpAppticsPlatformId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsPlatformId)) {
            _tmpAppticsPlatformId = null
          } else {
            _tmpAppticsPlatformId = _cursor.getString(_cursorIndexOfAppticsPlatformId)
          }
          val _tmpAppticsFrameworkId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsFrameworkId)) {
            _tmpAppticsFrameworkId = null
          } else {
            _tmpAppticsFrameworkId = _cursor.getString(_cursorIndexOfAppticsFrameworkId)
          }
          val _tmpAppticsAaid: String?
          if (_cursor.isNull(_cursorIndexOfAppticsAaid)) {
            _tmpAppticsAaid = null
          } else {
            _tmpAppticsAaid = _cursor.getString(_cursorIndexOfAppticsAaid)
          }
          val _tmpAppticsApid: String?
          if (_cursor.isNull(_cursorIndexOfAppticsApid)) {
            _tmpAppticsApid = null
          } else {
            _tmpAppticsApid = _cursor.getString(_cursorIndexOfAppticsApid)
          }
          val _tmpAppticsMapId: String?
          if (_cursor.isNull(_cursorIndexOfAppticsMapId)) {
            _tmpAppticsMapId = null
          } else {
            _tmpAppticsMapId = _cursor.getString(_cursorIndexOfAppticsMapId)
          }
          val _tmpAppticsRsaKey: String?
          if (_cursor.isNull(_cursorIndexOfAppticsRsaKey)) {
            _tmpAppticsRsaKey = null
          } else {
            _tmpAppticsRsaKey = _cursor.getString(_cursorIndexOfAppticsRsaKey)
          }
          // Uses the same positional constructor call as getDevice and deleteDeviceById. All three
          // must change together if the column mapping changes.
          _result =
              AppticsDeviceInfo(_tmpUuid,_tmpModel,_tmpDeviceType,_tmpAppVersionName,_tmpAppVersionCode,_tmpServiceProvider,_tmpTimeZone,_tmpRam,_tmpRom,_tmpOsVersion,_tmpScreenWidth,_tmpScreenHeight,_tmpAppticsAppVersionId,_tmpAppticsAppReleaseVersionId,_tmpAppticsPlatformId,_tmpAppticsFrameworkId,_tmpAppticsAaid,_tmpAppticsApid,_tmpAppticsMapId,_tmpAppticsRsaKey)
          // Flags decode with non-zero meaning true, matching the 1/0 written by the bind methods.
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsDirty)
          _result.isDirty = _tmp != 0
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAnonDirty)
          _result.isAnonDirty = _tmp_1 != 0
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsValid)
          _result.isValid = _tmp_2 != 0
          _result.deviceTypeId = _cursor.getLong(_cursorIndexOfDeviceTypeId)
          _result.timeZoneId = _cursor.getLong(_cursorIndexOfTimeZoneId)
          _result.modelId = _cursor.getLong(_cursorIndexOfModelId)
          val _tmpDeviceId: String?
          if (_cursor.isNull(_cursorIndexOfDeviceId)) {
            _tmpDeviceId = null
          } else {
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId)
          }
          // A NULL deviceId cannot occur in a row found by this query, because only rows with
          // deviceId equal to a bound non-null string match.
          _result.deviceId = _tmpDeviceId!!
          val _tmpAnonymousId: String?
          if (_cursor.isNull(_cursorIndexOfAnonymousId)) {
            _tmpAnonymousId = null
          } else {
            _tmpAnonymousId = _cursor.getString(_cursorIndexOfAnonymousId)
          }
          // anonymousId has no such guarantee: a NULL there still makes this read throw.
          _result.anonymousId = _tmpAnonymousId!!
          _result.osVersionId = _cursor.getLong(_cursorIndexOfOsVersionId)
          _result.flagTime = _cursor.getLong(_cursorIndexOfFlagTime)
          val _tmpOs: String?
          if (_cursor.isNull(_cursorIndexOfOs)) {
            _tmpOs = null
          } else {
            _tmpOs = _cursor.getString(_cursorIndexOfOs)
          }
          // A NULL os in the newest matching row throws here.
          _result.os = _tmpOs!!
          // The returned device keeps its rowId, so a later updateDevice targets this row.
          _result.rowId = _cursor.getInt(_cursorIndexOfRowId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the cursor and returns the pooled query on every path, including when the search
        // found no row.
        _cursor.close()
        _statement.release()
      }
    })
  }
}
