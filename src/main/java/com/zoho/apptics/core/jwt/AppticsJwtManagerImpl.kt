/*
 * Stores per-device JWT records in the Apptics database and decides whether a token is served from
 * the cache, refreshed, or fetched new. createJwt inserts or updates a record keyed by device id.
 * fetchJwtToken adds a logged-in id and a new auth token to an existing non-anonymous record. Only
 * getJwtToken takes the mutex, so token lookups run one at a time but are not serialized with
 * writes.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.withAppticsDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppticsJwtManagerImpl(private
                            val appticsDB: AppticsDBWrapper,
                            private val freshTokenGenerator: FreshTokenGenerator,
                            private val tokenRefresher: TokenRefresher):AppticsJwtManager{
    /**
     * Only getJwtToken locks this, so two lookups cannot refresh or fetch a token at the same
     * time.
     */
    private val mutex = Mutex()
    override suspend fun fetchJwtToken(deviceId:String,
                                       loggedInDeviceId: String,
                                       authToken: String) {
        withContext(Dispatchers.IO){
            val anonymousJwt = appticsDB.withAppticsDb {
                jwtDao().getJwtByUser(deviceId)
            }
            if(anonymousJwt == null)
                return@withContext
            // Anonymous tokens are left untouched
            if(anonymousJwt.isAnonymous)
                return@withContext
            // Both the new mapped id and the overwritten auth token are saved by the single update
            // below.
            anonymousJwt.mappedUserIds.add(loggedInDeviceId)
            anonymousJwt.authToken = authToken
            appticsDB.withAppticsDb {
                jwtDao().updateJwt(
                    anonymousJwt
                )
            }
        }
    }
    override suspend fun getJwtToken(mappedUserId:String,clearCache:Boolean,skipNetwork:Boolean):String?{
        return withContext(Dispatchers.IO){
            mutex.withLock{
                var jwt = appticsDB.withAppticsDb {
                    jwtDao().getJwtByUser(mappedUserId)
                }
                if(jwt == null){
                    if (skipNetwork) {
                        return@withContext null
                    }
                    // The fresh token is returned without being saved here; a null or empty result
                    // falls through to null.
                    val token = freshTokenGenerator.fetchToken()
                    if(!token.isNullOrEmpty()){
                        return@withContext token
                    }
                }else{
                    //Check the expiry of token, if expired refresh it as well
                    val isJWTExpired = (System.currentTimeMillis() - jwt.fetchedTimeInMillis >= 3600000L) || clearCache
                    if(isJWTExpired && !skipNetwork){
                        val refreshedAppticsJwtInfo = tokenRefresher.refreshToken(appticsJwtInfo = jwt!!)
                        if(!refreshedAppticsJwtInfo.isNullOrEmpty()){
                            return@withContext refreshedAppticsJwtInfo
                        }
                    }else if(!isJWTExpired)
                        return@withContext jwt.authToken
                }
                null
            }
        }
    }
    override suspend fun createJwt(deviceId:String,
                                   authToken:String,
                                   fetchedTimeInMillis: Long ,
                                   loggedInDeviceId:String,
                                   anonymousIdTime:Long) {
        withContext(Dispatchers.IO){
            var deviceBasedJwt = appticsDB.withAppticsDb {
                jwtDao().getJwtByUser(deviceId)
            }
            if(deviceBasedJwt == null){
                // isAnonymous is true exactly when loggedInDeviceId is non-empty, and the update
                // branch never changes it.
                deviceBasedJwt = AppticsJwtInfo(deviceId,authToken,fetchedTimeInMillis,
                    isAnonymous = loggedInDeviceId.isNotEmpty())
                deviceBasedJwt.mappedIdForRefresh = loggedInDeviceId
                deviceBasedJwt.anonymousIdTime = anonymousIdTime
                appticsDB.withAppticsDb {
                    jwtDao().insertJwt(deviceBasedJwt)
                }
            }else{
                deviceBasedJwt.authToken = authToken
                deviceBasedJwt.fetchedTimeInMillis = fetchedTimeInMillis
                // A zero anonymousIdTime or an empty loggedInDeviceId keeps the value already
                // stored.
                if(anonymousIdTime != 0L) {
                    deviceBasedJwt.anonymousIdTime = anonymousIdTime
                }
                if(loggedInDeviceId.isNotEmpty()){
                    deviceBasedJwt.mappedIdForRefresh = loggedInDeviceId
                }
                appticsDB.withAppticsDb {
                    jwtDao().updateJwt(deviceBasedJwt)
                }
            }
        }
    }
    /**
     * This read does not switch to Dispatchers.IO itself and does not take the mutex.
     */
    override suspend fun getJwtInfo(deviceId:String): AppticsJwtInfo?{
        return appticsDB.withAppticsDb {
            jwtDao().getJwtByUser(deviceId)
        }
    }
}
