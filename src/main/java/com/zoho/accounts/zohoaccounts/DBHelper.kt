/*
 * Wraps a Room database as a process singleton. getInstance builds it once and must run before any
 * other member, because appDatabase is lateinit and userDao, instance and the instance methods all
 * read it. UserTable rows become UserData through toUserData, and fill copies the other way. Each
 * user keeps at most one token per type. removeUser clears the user's tokens, cache and refresh
 * records before the user row.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import androidx.room.Room
import com.zoho.accounts.zohoaccounts.database.AppDatabase
import com.zoho.accounts.zohoaccounts.database.TokenTable

/**
 * The SDK's store: users, their tokens ("AT" access, "RT" refresh, "CS" client secret) and the
 * times of forced refreshes, in the Room database iamlib.db.
 */
class DBHelper private constructor() {

    companion object {
        /**
         * Set only inside getInstance, together with appDatabase.
         */
        private var helper: DBHelper? = null

        /**
         * lateinit: reading it before getInstance has built the database throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appDatabase: AppDatabase

        val instance: AppDatabase
            get() = appDatabase

        /**
         * Gets the DAO again from the database on every read.
         */
        val userDao
            get() = appDatabase.userDao()

        /**
         * Synchronized, so two first calls cannot build two databases.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): DBHelper {
            // The context is used only on this first call: a null context then throws, but later
            // calls may pass null.
            if (helper == null) {
                // allowMainThreadQueries lets the synchronous DAO calls here run on any thread.
                // fallbackToDestructiveMigration drops stored data when the schema version changes
                // without a migration.
                appDatabase = Room.databaseBuilder(context!!.applicationContext, AppDatabase::class.java, "iamlib.db")
                    .allowMainThreadQueries().fallbackToDestructiveMigration().build()
                helper = DBHelper()
            }
            return helper!!
        }

        /**
         * The integer flags ssoAccount and current become true only when they are 1. The two fixed
         * false arguments are passed for every stored user.
         */
        fun toUserData(table: UserTable?): UserData? {
            if (table == null) return null
            val user = UserData(
                table.zuid, table.email, table.displayName, table.ssoAccount == 1, table.location, table.scopes,
                table.baseUrl, table.current == 1, table.locale, table.gender, table.firstName, table.lastName,
                table.timeZone, table.photoUpdatedTime, table.updatedTime, table.appLockStatus, false, false,
                table.dcLocations
            )
            return user
        }

        /** Writes the user's fields into its row, keeping the row's own flags. */
        fun updateUser(user: UserData) {
            // A missing row becomes a fresh UserTable that is inserted; an existing row is updated
            // in place. fill never touches current, so an existing row's current flag survives.
            val stored = userDao.findUser(user.zuid)
            val table = stored ?: UserTable()
            fill(table, user)
            if (stored == null) userDao.insertUser(table) else userDao.updateUser(table)
        }

        private fun fill(table: UserTable, user: UserData) {
            table.zuid = user.zuid
            table.email = user.email
            table.displayName = user.displayName
            // Stored as 1 or 0, matching toUserData, which reads only 1 as true.
            table.ssoAccount = if (user.isSSOAccount) 1 else 0
            table.location = user.location
            table.scopes = user.scopes
            table.baseUrl = user.accountsBaseUrl
            table.appLockStatus = user.appLockStatus
            table.locale = user.locale
            table.gender = user.gender
            table.firstName = user.firstName
            table.lastName = user.lastName
            table.timeZone = user.timeZone
            table.photoUpdatedTime = user.photoUpdatedTime
            table.updatedTime = user.lastUpdatedTime
            table.dcLocations = user.updatedTime
        }
    }

    fun getAllUsers(): List<UserData> = userDao.getAll().mapNotNull { toUserData(it) }

    fun getUser(zuid: String?): UserData? = toUserData(userDao.findUser(zuid))

    /**
     * The first row with current == 1 wins; no such row gives null.
     */
    fun getCurrentUser(): UserData? = toUserData(userDao.getAll().firstOrNull { it.current == 1 })

    /** Adds the user, or updates it when it is stored already. */
    fun saveUserData(user: UserData) = updateUser(user)

    /** Makes zuid this app's (userId's) current user; every other user stops being current. */
    fun setCurrentUser(userId: String, zuid: String?) {
        // Only rows whose flag changes are written. For example, with A current, B not and zuid B,
        // there are two writes: A to 0 and B to 1. A zuid that is not stored leaves every user not
        // current.
        for (table in userDao.getAll()) {
            val current = if (table.zuid == zuid) 1 else 0
            if (table.current != current) {
                table.current = current
                userDao.updateUser(table)
            }
        }
    }

    fun removeUser(zuid: String?) {
        // Dependent rows are deleted first and the user row last.
        appDatabase.tokenDao().deleteByZuid(zuid)
        appDatabase.micsCacheDao().deleteByZuid(zuid)
        appDatabase.tokenRefreshDao().deleteByZuid(zuid)
        userDao.deleteUser(zuid)
    }

    fun getToken(zuid: String?, type: String): InternalIAMToken? {
        // Null when no token of that type is stored for the zuid.
        val table = appDatabase.tokenDao().getToken(zuid, type) ?: return null
        return InternalIAMToken(table.expiry, table.token, table.scopes, table.type, table.zuid, table.apiDomain)
    }

    /** Stores the token as the user's only one of its type. */
    fun saveToken(expiry: Long, zuid: String?, scopes: String?, type: String, token: String?, apiDomain: String?) {
        // A null token stores nothing and leaves any stored token of that type in place.
        if (token == null) return
        // Deleting before inserting keeps at most one row per zuid and type.
        appDatabase.tokenDao().deleteByZuidAndType(zuid, type)
        val table = TokenTable()
        table.expiry = expiry
        table.zuid = zuid
        table.scopes = scopes
        table.type = type
        table.token = token
        table.apiDomain = apiDomain
        appDatabase.tokenDao().saveToken(table)
    }

    fun insertToken(expiry: Long, zuid: String?, scopes: String?, type: String, token: String?, apiDomain: String?) =
        saveToken(expiry, zuid, scopes, type, token, apiDomain)

    /** Replaces the access token, keeping its scopes. */
    fun updateAccessToken(expiry: Long, zuid: String?, token: String?, apiDomain: String?) {
        // The scopes are read before saveToken deletes the old row; with no stored access token
        // they become null.
        val scopes = appDatabase.tokenDao().getToken(zuid, "AT")?.scopes
        saveToken(expiry, zuid, scopes, "AT", token, apiDomain)
    }

    fun getTokenRefreshInfo(zuid: String?, reason: String): TokenRefreshInfo? =
        appDatabase.tokenRefreshDao().getRefreshInfo(zuid, reason)

    /** Records when the user's token was last checked for the reason. */
    fun setLastCheck(zuid: String?, reason: String, time: Long) {
        // A null zuid records nothing.
        appDatabase.tokenRefreshDao().saveRefreshInfo(TokenRefreshInfo(zuid ?: return, reason, time))
    }

    /**
     * recordEvent and updateTokenTime both just forward to setLastCheck.
     */
    fun recordEvent(zuid: String?, event: String, time: Long) = setLastCheck(zuid, event, time)

    fun updateTokenTime(zuid: String?, reason: String, time: Long) = setLastCheck(zuid, reason, time)
}
