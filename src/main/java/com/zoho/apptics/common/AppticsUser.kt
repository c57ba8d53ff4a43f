package com.zoho.apptics.common

import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppticsUser {

    /**
     * If there is no user is present means it will return null, otherwise returns userId
     * returns userId of current user, returns string-userId
     */
    suspend fun getCurrentUser():String?{
        return AppticsCoreGraph.userManager.refreshUser()?.userId
    }

    /**
     * If there is no user is present means it will return true, otherwise returns user's org flag.
     */
    suspend fun getCurrentUserOrgTrackingStatus():Boolean{
        // With no current user the status defaults to true.
        return AppticsCoreGraph.userManager.refreshUser()?.let { it.isEnabled }?:true
    }

    /**
     * If there is no user is present, it will return null otherwise returns (userId, OrgId) as pair
     * @return Pair<String, String?> - First will be userId, second will be orgId
     */

    suspend fun getCurrentUserWithOrgId(): Pair<String, String?>? {
        return AppticsCoreGraph.userManager.refreshUser()?.let { Pair(it.userId, it.orgId) }
    }


    /**
     * This method should only be used to set username.
     */

    @JvmStatic
    fun setUser(){}


    /**
     * This method should only be used to set username along with org Id.
     */

    @JvmStatic
    fun setUserWithOrgId(){}

    /**
     * Checks whether a user is present.
     */
    suspend fun isUserPresent(){
    }


    /**
     * Removes the current user, if one is present.
     */

    suspend fun removeCurrentUser(){
        // With no current user this does nothing; otherwise the work launched by removeUser may
        // still be running when this function returns.
        AppticsCoreGraph.userManager.refreshUser()?.let {
            removeUser(it.userId, it.orgId)
        }
    }

    /**
     * Removes the given user in the background.
     * @param userId: NonNull type.
     * @param orgId: Nullable type.
     */

    @JvmStatic
    fun removeUser(userId:String, orgId:String?){
        // A new scope is built on each call and launch returns at once, so the caller does not
        // wait for completion and cancelling the caller's coroutine does not stop this work.
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.userManager.registerUser(userId, orgId)
        }
    }

    /**
     * The internal constructor means only code in this module can create instances.
     */
    data class AppticsUserProperty internal constructor(val properties:Map<String,Any>)

    /**
     * Builder for managing user and org properties.
     */

    class AppticsUserPropertyBuilder{
        private val properties = mutableMapOf<String, Any>()

    }
}
