/*
 * Implements a Room database over four tables: APPUSER, IAMOAuthTokens, MICSCache and
 * TokenRefreshInfo. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens
 * and validates the schema, and Room reaches the file through the helper it returns. On each open
 * the delegate turns on foreign keys and starts the invalidation tracker that
 * createInvalidationTracker builds over the same four table names. clearAllTables empties every
 * table in one transaction, child tables before APPUSER, and each DAO getter builds its DAO once
 * and then reuses it.
 */
package com.zoho.accounts.zohoaccounts.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Arrays
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
    @Volatile
    private var userDao: UserDao_Impl? = null

    @Volatile
    private var tokenDao: TokenDao_Impl? = null

    @Volatile
    private var micsCacheDao: MicsCacheDao_Impl? = null

    @Volatile
    private var tokenRefreshDao: TokenRefreshDao_Impl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(16) declares schema version 16, and Room compares it with the file's stored
        // version to choose between create, migrate and plain open. The two hash strings after the
        // delegate are the identity values Room accepts when it checks room_master_table on open.
        // The first must equal the hash written in createAllTables, or opening fails.
        val callback = RoomOpenHelper(
            /* configuration = */
            config,
            object : RoomOpenHelper.Delegate(16) {

                // Runs for a new file, and after dropAllTables during a destructive migration.
                // APPUSER comes first because it is the parent table named in the foreign keys of
                // IAMOAuthTokens and MICSCache.
                override fun createAllTables(`db`: SupportSQLiteDatabase) {
                    // ZUID is the primary key, so each user appears once. The NOT NULL integer
                    // columns have no defaults, so every insert must supply them.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `APPUSER` (`ZUID` TEXT NOT NULL, `EMAIL` TEXT, `DISPLAYNAME` TEXT, `ONEAUTHLOGGEDIN` INTEGER NOT NULL, `LOCATION` TEXT, `ENHANCED_VERSION` INTEGER NOT NULL, `INFO_UPDATED_TIME` TEXT, `CURR_SCOPES` TEXT, `BASE_URL` TEXT, `SIGNED_IN` INTEGER NOT NULL, `STATUS` INTEGER NOT NULL, `APP_LOCK_STATUS` TEXT, `MFA_WITH_BIOMETRIC_CONFIGURED` INTEGER NOT NULL, `MFA_SETUP_COMPLETED` INTEGER NOT NULL, `LOCALE` TEXT, `GENDER` TEXT, `FIRST_NAME` TEXT, `LAST_NAME` TEXT, `TIME_ZONE` TEXT, `PROFILE_UPDATED_TIME` TEXT, `LOCATION_META` TEXT, PRIMARY KEY(`ZUID`))"
                    )
                    // ZUID alone is already unique, so every (EMAIL, ZUID) pair is unique too, and
                    // this index never rejects a row the primary key accepts. It lets SQLite
                    // search by EMAIL.
                    db.execSQL(
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_APPUSER_EMAIL_ZUID` ON `APPUSER` (`EMAIL`, `ZUID`)"
                    )
                    // The token text itself is the primary key, so storing the same token twice
                    // conflicts. ZUID may be NULL. When it is set and foreign keys are on, it must
                    // match an APPUSER row, and NO ACTION means deleting or rekeying a user that
                    // still has tokens fails instead of cascading. apiDomain and state fall back
                    // to an empty string when an insert omits them.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `IAMOAuthTokens` (`ZUID` TEXT, `token` TEXT NOT NULL, `scopes` TEXT, `expiry` INTEGER NOT NULL, `type` TEXT, `apiDomain` TEXT DEFAULT '', `state` TEXT DEFAULT '', PRIMARY KEY(`token`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
                    )
                    // Allows at most one token per (type, ZUID) pair: a second row with type A for
                    // user 1 conflicts. SQLite treats NULLs in a unique index as distinct, so rows
                    // with a NULL type or ZUID are not limited.
                    db.execSQL(
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_IAMOAuthTokens_type_ZUID` ON `IAMOAuthTokens` (`type`, `ZUID`)"
                    )
                    // One cache row per user. Its ZUID must also exist in APPUSER while foreign
                    // keys are enforced.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `MICSCache` (`ZUID` TEXT NOT NULL, `PAYLOAD_DATA` TEXT NOT NULL, `EXPIRY` INTEGER NOT NULL, PRIMARY KEY(`ZUID`), FOREIGN KEY(`ZUID`) REFERENCES `APPUSER`(`ZUID`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
                    )
                    // The composite key allows one row per user per refresh reason. User 1 may
                    // have rows for two different reasons, but not two rows for the same reason.
                    // No foreign key ties these rows to APPUSER.
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `TokenRefreshInfo` (`ZUID` TEXT NOT NULL, `tokenRefreshReason` TEXT NOT NULL, `lastTokenRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`ZUID`, `tokenRefreshReason`))"
                    )
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
                    )
                    // INSERT OR REPLACE keeps a single row here even if creation runs again. The
                    // hash must stay identical to the first string passed to RoomOpenHelper below.
                    db.execSQL(
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f596ed2e9d401a42cf2fd727243ddf24')"
                    )
                }

                // Room calls this in a destructive migration, before createAllTables rebuilds the
                // schema, so every row is lost. room_master_table is left in place, and
                // createAllTables then overwrites its hash. Builder callbacks are told through
                // onDestructiveMigration.
                override fun dropAllTables(`db`: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `APPUSER`")
                    db.execSQL("DROP TABLE IF EXISTS `IAMOAuthTokens`")
                    db.execSQL("DROP TABLE IF EXISTS `MICSCache`")
                    db.execSQL("DROP TABLE IF EXISTS `TokenRefreshInfo`")
                    // mCallbacks is null when the builder added no callbacks, which is why each
                    // notifier checks it before looping.
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onDestructiveMigration(db)
                        }
                    }
                }

                // Only forwards the creation event to builder callbacks; by this point the tables
                // already exist.
                override fun onCreate(`db`: SupportSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onCreate(db)
                        }
                    }
                }

                // Runs on every open, after any create or migration. mDatabase is assigned before
                // the tracker setup and the callbacks run.
                override fun onOpen(`db`: SupportSQLiteDatabase) {
                    mDatabase = db
                    db.execSQL("PRAGMA foreign_keys = ON")
                    // Starts change tracking on this connection for the tables listed in
                    // createInvalidationTracker.
                    internalInitInvalidationTracker(db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (_callback in _callbacks) {
                            _callback.onOpen(db)
                        }
                    }
                }

                // Removes Room's full-text-search sync triggers before migrations run. This schema
                // declares no FTS tables.
                override fun onPreMigrate(`db`: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                // Compares the live schema with the expected one, table by table: APPUSER,
                // IAMOAuthTokens, MICSCache, then TokenRefreshInfo. Each expected TableInfo lists
                // the columns, foreign keys and indices. TableInfo.read builds the same
                // description from the database. The first difference returns a failed result
                // whose message prints both versions, which Room raises as an error. Because this
                // runs after migrations, a migration that leaves any column, key or index
                // different is caught here.
                override fun onValidateSchema(`db`: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // The capacity of 21 matches APPUSER's column count. primaryKeyPosition is a
                    // column's 1-based place in the primary key, and 0 means the column is not
                    // part of it; only ZUID has 1 here.
                    val _columnsAppUser: HashMap<String, TableInfo.Column> = HashMap(21)
                    _columnsAppUser["ZUID"] = TableInfo.Column(
                        name = "ZUID", type = "TEXT", notNull = true, primaryKeyPosition = 1,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["EMAIL"] = TableInfo.Column(
                        name = "EMAIL", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["DISPLAYNAME"] = TableInfo.Column(
                        name = "DISPLAYNAME", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["ONEAUTHLOGGEDIN"] = TableInfo.Column(
                        name = "ONEAUTHLOGGEDIN", type = "INTEGER", notNull = true,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["LOCATION"] = TableInfo.Column(
                        name = "LOCATION", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["ENHANCED_VERSION"] = TableInfo.Column(
                        name = "ENHANCED_VERSION", type = "INTEGER", notNull = true,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["INFO_UPDATED_TIME"] = TableInfo.Column(
                        name = "INFO_UPDATED_TIME", type = "TEXT", notNull = false,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["CURR_SCOPES"] = TableInfo.Column(
                        name = "CURR_SCOPES", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["BASE_URL"] = TableInfo.Column(
                        name = "BASE_URL", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["SIGNED_IN"] = TableInfo.Column(
                        name = "SIGNED_IN", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["STATUS"] = TableInfo.Column(
                        name = "STATUS", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["APP_LOCK_STATUS"] = TableInfo.Column(
                        name = "APP_LOCK_STATUS", type = "TEXT", notNull = false,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["MFA_WITH_BIOMETRIC_CONFIGURED"] = TableInfo.Column(
                        name = "MFA_WITH_BIOMETRIC_CONFIGURED", type = "INTEGER", notNull = true,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["MFA_SETUP_COMPLETED"] = TableInfo.Column(
                        name = "MFA_SETUP_COMPLETED", type = "INTEGER", notNull = true,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["LOCALE"] = TableInfo.Column(
                        name = "LOCALE", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["GENDER"] = TableInfo.Column(
                        name = "GENDER", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["FIRST_NAME"] = TableInfo.Column(
                        name = "FIRST_NAME", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["LAST_NAME"] = TableInfo.Column(
                        name = "LAST_NAME", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["TIME_ZONE"] = TableInfo.Column(
                        name = "TIME_ZONE", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["PROFILE_UPDATED_TIME"] = TableInfo.Column(
                        name = "PROFILE_UPDATED_TIME", type = "TEXT", notNull = false,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsAppUser["LOCATION_META"] = TableInfo.Column(
                        name = "LOCATION_META", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    // An empty set means the table must have no foreign keys, so a foreign key
                    // added to APPUSER by a migration would fail this check.
                    val _foreignKeysAppUser: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesAppUser: HashSet<TableInfo.Index> = HashSet(1)
                    // Must match the CREATE UNIQUE INDEX statement in name, uniqueness and column
                    // order. orders gives one direction per column.
                    _indicesAppUser.add(
                        TableInfo.Index(
                            name = "index_APPUSER_EMAIL_ZUID", unique = true,
                            columns = listOf("EMAIL", "ZUID"), orders = listOf("ASC", "ASC")
                        )
                    )
                    val _infoAppUser = TableInfo(
                        name = "APPUSER", columns = _columnsAppUser,
                        foreignKeys = _foreignKeysAppUser, indices = _indicesAppUser
                    )
                    // For a missing table, read returns a description with no columns, which
                    // differs from the expectation and so fails.
                    val _existingAppUser = TableInfo.read(db, "APPUSER")
                    // Columns, foreign keys and indices are compared together, and a single
                    // mismatch fails the whole validation.
                    if (_infoAppUser != _existingAppUser) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "APPUSER(com.zoho.accounts.zohoaccounts.UserTable).\n"
                                    + " Expected:\n" + _infoAppUser + "\n" + " Found:\n" + _existingAppUser
                        )
                    }
                    // Seven columns. ZUID is nullable and outside the key, matching its DDL, while
                    // token has primary key position 1.
                    val _columnsIAMOAuthTokens: HashMap<String, TableInfo.Column> = HashMap(7)
                    _columnsIAMOAuthTokens["ZUID"] = TableInfo.Column(
                        name = "ZUID", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsIAMOAuthTokens["token"] = TableInfo.Column(
                        name = "token", type = "TEXT", notNull = true, primaryKeyPosition = 1,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsIAMOAuthTokens["scopes"] = TableInfo.Column(
                        name = "scopes", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsIAMOAuthTokens["expiry"] = TableInfo.Column(
                        name = "expiry", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsIAMOAuthTokens["type"] = TableInfo.Column(
                        name = "type", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsIAMOAuthTokens["apiDomain"] = TableInfo.Column(
                        name = "apiDomain", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = "''", createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsIAMOAuthTokens["state"] = TableInfo.Column(
                        name = "state", type = "TEXT", notNull = false, primaryKeyPosition = 0,
                        defaultValue = "''", createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    // Mirrors the FOREIGN KEY clause: local ZUID references APPUSER.ZUID with NO
                    // ACTION on update and delete. Changing either action in the DDL without
                    // changing this set fails validation.
                    val _foreignKeysIAMOAuthTokens: HashSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysIAMOAuthTokens.add(
                        TableInfo.ForeignKey(
                            referenceTable = "APPUSER", onDelete = "NO ACTION",
                            onUpdate = "NO ACTION", columnNames = listOf("ZUID"),
                            referenceColumnNames = listOf("ZUID")
                        )
                    )
                    val _indicesIAMOAuthTokens: HashSet<TableInfo.Index> = HashSet(1)
                    _indicesIAMOAuthTokens.add(
                        TableInfo.Index(
                            name = "index_IAMOAuthTokens_type_ZUID", unique = true,
                            columns = listOf("type", "ZUID"), orders = listOf("ASC", "ASC")
                        )
                    )
                    val _infoIAMOAuthTokens = TableInfo(
                        name = "IAMOAuthTokens", columns = _columnsIAMOAuthTokens,
                        foreignKeys = _foreignKeysIAMOAuthTokens, indices = _indicesIAMOAuthTokens
                    )
                    val _existingIAMOAuthTokens = TableInfo.read(db, "IAMOAuthTokens")
                    if (_infoIAMOAuthTokens != _existingIAMOAuthTokens) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            ("IAMOAuthTokens(com.zoho.accounts.zohoaccounts.database.TokenTable).\n"
                                    + " Expected:\n" + _infoIAMOAuthTokens + "\n" + " Found:\n" + _existingIAMOAuthTokens)
                        )
                    }
                    // All three columns are NOT NULL, and ZUID is both the primary key and the
                    // foreign key.
                    val _columnsMICSCache: HashMap<String, TableInfo.Column> = HashMap(3)
                    _columnsMICSCache["ZUID"] = TableInfo.Column(
                        name = "ZUID", type = "TEXT", notNull = true, primaryKeyPosition = 1,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsMICSCache["PAYLOAD_DATA"] = TableInfo.Column(
                        name = "PAYLOAD_DATA", type = "TEXT", notNull = true, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsMICSCache["EXPIRY"] = TableInfo.Column(
                        name = "EXPIRY", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    val _foreignKeysMICSCache: HashSet<TableInfo.ForeignKey> = HashSet(1)
                    _foreignKeysMICSCache.add(
                        TableInfo.ForeignKey(
                            referenceTable = "APPUSER", onDelete = "NO ACTION",
                            onUpdate = "NO ACTION", columnNames = listOf("ZUID"),
                            referenceColumnNames = listOf("ZUID")
                        )
                    )
                    val _indicesMICSCache: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoMICSCache = TableInfo(
                        name = "MICSCache", columns = _columnsMICSCache,
                        foreignKeys = _foreignKeysMICSCache, indices = _indicesMICSCache
                    )
                    val _existingMICSCache = TableInfo.read(db, "MICSCache")
                    if (_infoMICSCache != _existingMICSCache) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            ("MICSCache(com.zoho.accounts.zohoaccounts.database.MicsTable).\n"
                                    + " Expected:\n" + _infoMICSCache + "\n" + " Found:\n" + _existingMICSCache)
                        )
                    }
                    // Positions 1 and 2 encode the composite key order (ZUID, tokenRefreshReason).
                    // A table whose key lists them the other way round fails this check.
                    val _columnsTokenRefreshInfo: HashMap<String, TableInfo.Column> = HashMap(3)
                    _columnsTokenRefreshInfo["ZUID"] = TableInfo.Column(
                        name = "ZUID", type = "TEXT", notNull = true, primaryKeyPosition = 1,
                        defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsTokenRefreshInfo["tokenRefreshReason"] = TableInfo.Column(
                        name = "tokenRefreshReason", type = "TEXT", notNull = true,
                        primaryKeyPosition = 2, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsTokenRefreshInfo["lastTokenRefreshTime"] = TableInfo.Column(
                        name = "lastTokenRefreshTime", type = "INTEGER", notNull = true,
                        primaryKeyPosition = 0, defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY
                    )
                    val _foreignKeysTokenRefreshInfo: HashSet<TableInfo.ForeignKey> = HashSet(0)
                    val _indicesTokenRefreshInfo: HashSet<TableInfo.Index> = HashSet(0)
                    val _infoTokenRefreshInfo = TableInfo(
                        name = "TokenRefreshInfo", columns = _columnsTokenRefreshInfo,
                        foreignKeys = _foreignKeysTokenRefreshInfo,
                        indices = _indicesTokenRefreshInfo
                    )
                    val _existingTokenRefreshInfo = TableInfo.read(db, "TokenRefreshInfo")
                    if (_infoTokenRefreshInfo != _existingTokenRefreshInfo) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "TokenRefreshInfo(com.zoho.accounts.zohoaccounts.TokenRefreshInfo).\n"
                                    + " Expected:\n" + _infoTokenRefreshInfo + "\n" + " Found:\n"
                                    + _existingTokenRefreshInfo
                        )
                    }
                    // Reached only when all four tables match.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "f596ed2e9d401a42cf2fd727243ddf24",
            "db1995a5a64cc2d9875c807f0cbb4fab"
        )
        // The two false flags keep the file out of the no-backup directory and disallow data loss
        // during recovery. When config.name is null, the helper gives an in-memory database.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(
            config.context,
            config.name, callback, false,
            false
        )
        // The helper factory comes from the Room configuration, so the builder chooses the SQLite
        // implementation.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Empties all four tables in one transaction and keeps the schema. Throws on the main thread
     * unless the builder allowed main-thread queries.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            // Child tables are emptied before APPUSER: a token row for user 1 is gone before user
            // 1 is deleted, so no reference is left at commit.
            _db.execSQL("DELETE FROM `IAMOAuthTokens`")
            _db.execSQL("DELETE FROM `MICSCache`")
            _db.execSQL("DELETE FROM `TokenRefreshInfo`")
            _db.execSQL("DELETE FROM `APPUSER`")
            super.setTransactionSuccessful()
        } finally {
            // endTransaction commits when setTransactionSuccessful was reached and rolls back
            // otherwise, for example when a DELETE threw.
            super.endTransaction()
            // A full checkpoint copies the write-ahead log back into the main file. The cursor is
            // closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in
            // an outer one. Otherwise it rebuilds the file and frees the space the deleted rows
            // used.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Tracks changes to the four tables by name. The empty maps mean there are no shadow tables
     * and no views to map onto them.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(
            this, _shadowTablesMap,
            _viewTables, "APPUSER", "IAMOAuthTokens", "MICSCache", "TokenRefreshInfo"
        )
    }

    /**
     * There are no auto-migrations, so a version change needs migrations added on the builder or a
     * destructive fallback.
     */
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Room matches type converters supplied on the builder against this map; none of the four DAOs
     * needs any.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        val _noConverters: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap[UserDao::class.java] = _noConverters
        _typeConvertersMap[TokenDao::class.java] = _noConverters
        _typeConvertersMap[MicsCacheDao::class.java] = _noConverters
        _typeConvertersMap[TokenRefreshDao::class.java] = _noConverters
        return _typeConvertersMap
    }

    /**
     * Creates the DAO lazily with double-checked locking. The unlocked read returns an existing
     * instance without locking. Only when it is null does the thread lock on the database and
     * check again. If two threads arrive together, the first creates the DAO and the second finds
     * it already set inside the lock, so both get the same instance.
     */
    override fun userDao(): UserDao {
        val _userDao: UserDao_Impl
        if (userDao != null) {
            _userDao = userDao!!
        } else {
            _userDao = synchronized(this) {
                // The re-check is needed because another thread may have created the DAO between
                // the unlocked read and this thread taking the lock.
                if (userDao == null) {
                    userDao = UserDao_Impl(this)
                }
                userDao!!
            }
        }
        return _userDao
    }

    /**
     * Uses the same lazy pattern as userDao. All four getters lock on the database object itself,
     * so creating one DAO briefly blocks the others' first creation.
     */
    override fun tokenDao(): TokenDao {
        val _tokenDao: TokenDao_Impl
        if (tokenDao != null) {
            _tokenDao = tokenDao!!
        } else {
            _tokenDao = synchronized(this) {
                if (tokenDao == null) {
                    tokenDao = TokenDao_Impl(this)
                }
                tokenDao!!
            }
        }
        return _tokenDao
    }

    override fun micsCacheDao(): MicsCacheDao {
        val _micsCacheDao: MicsCacheDao_Impl
        if (micsCacheDao != null) {
            _micsCacheDao = micsCacheDao!!
        } else {
            _micsCacheDao = synchronized(this) {
                if (micsCacheDao == null) {
                    micsCacheDao = MicsCacheDao_Impl(this)
                }
                micsCacheDao!!
            }
        }
        return _micsCacheDao
    }

    override fun tokenRefreshDao(): TokenRefreshDao {
        val _tokenRefreshDao: TokenRefreshDao_Impl
        if (tokenRefreshDao != null) {
            _tokenRefreshDao = tokenRefreshDao!!
        } else {
            _tokenRefreshDao = synchronized(this) {
                if (tokenRefreshDao == null) {
                    tokenRefreshDao = TokenRefreshDao_Impl(this)
                }
                tokenRefreshDao!!
            }
        }
        return _tokenRefreshDao
    }
}
