/*
 * Builds one Room database named apptics-core.db, with nine migrations registered, and hands it
 * out. The built database sits in a companion field, so every wrapper instance returns the same
 * object once it exists.
 */
package com.zoho.apptics.core

import android.content.Context
import androidx.room.Room
import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class AppticsDBWrapperImpl(dbKey: DBKey, context: Context): AppticsDBWrapper {

    /**
     * Serialises the null check and the build, so concurrent callers on this wrapper never build
     * two databases.
     */
    private val mutex = Mutex()

    /**
     * Runs on the IO dispatcher because the first call builds the database. Later calls only take
     * the lock and return the stored instance.
     */
    override suspend fun getAppticsDB(): AppticsDB {
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                if(instance == null){
                    encryptDbIfNecessary()
                    instance =  Room.databaseBuilder(
                        AppticsCoreGraph.appContext,
                        AppticsDB::class.java,
                        "apptics-core.db"
                    ).addMigrations(migration1, migration2,migration3, migration4, migration5,
                        migration6, migration7, migration8, migration9)
                        .build()
                }
                instance!!
            }
        }
    }

    private suspend fun encryptDbIfNecessary(){
        withContext(Dispatchers.IO){
        }
    }

    companion object{
        /**
         * Kept in the companion, so it outlives any single wrapper and is shared by all of them.
         */
        private var instance: AppticsDB? = null
    }
}
