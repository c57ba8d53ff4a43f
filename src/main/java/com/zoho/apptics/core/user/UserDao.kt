package com.zoho.apptics.core.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface UserDao {

    /**
     * An existing row with the same userId and appVersionId is replaced, so every field is
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUser(user: AppticsUserInfo): Long

    @Query("DELETE FROM user_info")
    suspend fun deleteAllUsers()

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUser(user: AppticsUserInfo)

    @Query("UPDATE user_info SET isCurrent = '0'")
    suspend fun clearCurrentUser()


    @Transaction
    suspend fun updateUserAndUpdateIsCurrent(user:AppticsUserInfo){
        // Clears the flag on every row before saving, so the saved user's own isCurrent value
        // wins; reversing these calls would unset it.
        clearCurrentUser()
        updateUser(user)
    }

    @Query("UPDATE user_info SET isCurrent = 1 WHERE userId = :userId AND appVersionId=:appVersionId")
    suspend fun setCurrentUser(userId: String, appVersionId: String)

    @Query("DELETE FROM user_info WHERE userId= :userId")
    suspend fun deleteUserById(userId: String)

    @Query("SELECT * FROM user_info WHERE isCurrent = 1")
    suspend fun getCurrentUser(): AppticsUserInfo?

    @Query("SELECT * FROM user_info LIMIT 1 OFFSET :index")
    suspend fun getUserAt(index: Int): AppticsUserInfo?


    /** Clears the server ids (user, org) and the app version of every stored user. */
    suspend fun clearUserIdentities()

    /** The user with this id in this org. */
    suspend fun getUser(userId: String?, orgId: String): AppticsUserInfo?

    /** The user the server knows by this id. */
    suspend fun getUserById(appticsUserId: String?): AppticsUserInfo?
}
