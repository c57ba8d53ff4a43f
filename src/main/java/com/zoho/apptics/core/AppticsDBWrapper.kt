/*
 * All database access goes through withDatabase: it awaits the database from the wrapper, runs the
 * caller's block on it, and turns any exception into a logged null. The other helpers are
 * alternate names and signatures over withDatabase. DBKey keeps one random key in preferences, and
 * the no-op migrations give Room a version path up to 10.
 */
package com.zoho.apptics.core

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.util.UUID

/**
 * Opens [AppticsDB] once and hands it to the SDK's database work.
 */
interface AppticsDBWrapper {
    suspend fun getAppticsDB(): AppticsDB
}

/**
 * Runs [block] on the database, with it both as receiver and as argument (the other names below
 * take it as receiver only). A failure of the database work is logged and gives null, so
 * analytics never breaks the app.
 */
internal suspend fun <T> AppticsDBWrapper.withDatabase(block: suspend AppticsDB.(AppticsDB) -> T): T? =
    try {
        // Opening happens inside the try, so a failure to open also ends as a logged null. A null
        // result can therefore mean either a failure or a block that itself returned null.
        val db = getAppticsDB()
        db.block(db)
    } catch (e: Exception) {
        DebugLogger.logMessage("AppticsDB: ${e.stackTraceToString()}")
        null
    }

/**
 * Blocks that take only a receiver are wrapped in a lambda that ignores the argument.
 */
internal suspend fun <T> AppticsDBWrapper.withAppticsDb(block: suspend AppticsDB.() -> T): T? = withDatabase { block() }

internal suspend fun <T> AppticsDBWrapper.withAppticsDB(block: suspend AppticsDB.(AppticsDB) -> T): T? = withDatabase(block)

internal suspend fun <T> AppticsDBWrapper.withDB(block: suspend AppticsDB.() -> T): T? = withDatabase { block() }

internal suspend fun <T> AppticsDBWrapper.withDb(block: suspend AppticsDB.() -> T): T? = withDatabase { block() }

internal suspend fun <T> AppticsDBWrapper.runOnDb(block: suspend AppticsDB.() -> T): T? = withDatabase { block() }

internal suspend fun <T> AppticsDBWrapper.runInDatabase(block: suspend AppticsDB.() -> T): T? = withDatabase { block() }

internal suspend fun <T> AppticsDBWrapper.runInDb(block: suspend AppticsDB.() -> T): T? = withDatabase { block() }

/**
 * The JVM name is needed because this function and the extension withAppticsDB compile to static
 * methods with the same parameters.
 */
@JvmName("withAppticsDBOf")
internal suspend fun <T> withAppticsDB(wrapper: AppticsDBWrapper, block: suspend AppticsDB.(AppticsDB) -> T): T? =
    wrapper.withDatabase(block)

@JvmName("withAppticsDbOf")
internal suspend fun <T> withAppticsDb(wrapper: AppticsDBWrapper, block: suspend AppticsDB.(AppticsDB) -> T): T? =
    wrapper.withDatabase(block)

/**
 * The database key kept in the core preferences ("key"); a reset keeps it, with the random id.
 */
internal class DBKey {
    // The first DBKey ever built creates and stores a UUID, and later ones read it back, so all of
    // them see one key once the asynchronous write has landed.
    val key: String = AppticsCoreGraph.corePreference.getString("key", null)
        ?: UUID.randomUUID().toString().also {
            AppticsCoreGraph.corePreference.edit().putString("key", it).apply()
        }
}

/**
 * Steps from the schemas before 10. This project's apptics-core.db starts at 10, so no file of an
 * older schema exists to carry over.
 */
private class AppticsMigrationStep(from: Int) : Migration(from, from + 1) {
    /**
     * Each step goes from one version to the next, so migration1 through migration9 chain versions
     * 1 to 9 up to 10 and leave the schema as it is.
     */
    override fun migrate(db: SupportSQLiteDatabase) {}
}

internal val migration1: Migration = AppticsMigrationStep(1)
internal val migration2: Migration = AppticsMigrationStep(2)
internal val migration3: Migration = AppticsMigrationStep(3)
internal val migration4: Migration = AppticsMigrationStep(4)
internal val migration5: Migration = AppticsMigrationStep(5)
internal val migration6: Migration = AppticsMigrationStep(6)
internal val migration7: Migration = AppticsMigrationStep(7)
internal val migration8: Migration = AppticsMigrationStep(8)
internal val migration9: Migration = AppticsMigrationStep(9)
