/*
 * Declares user operations as suspend methods in the Kotlin style: each one takes a Continuation
 * and returns either its result or the suspension marker. A user is addressed by userId, by
 * appticsPublicId or by row id. The methods register, read, save, remove, migrate and sync users,
 * and they also keep an org tracking flag and a module-updates hookup.
 */
package com.zoho.apptics.core.user;

import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import com.zoho.apptics.core.network.AppticsResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public interface AppticsUserManager {
    void setModuleUpdates(AppticsModuleUpdatesImpl moduleUpdates);
    Object refreshUser(Continuation<? super AppticsUserInfo> continuation);

    Object updateUserStatus(int userRowId, boolean flag, Continuation<? super AppticsResponse> continuation);
    Object migrateUsers(Continuation<? super Boolean> continuation);
    Object processUserBatch(int batchSize, Continuation<? super Unit> continuation);

    Object getUserInfo(String userId, Continuation<? super AppticsUserInfo> continuation);

    Object removeUser(String userId, Continuation<? super Unit> continuation);

    Object registerUser(String userId, String extra, Continuation<? super Unit> continuation);
    void clearUser();

    Object saveUserInfo(boolean isCurrent, AppticsUserInfo appticsUserInfo, Continuation<? super Unit> continuation);

    /**
     * Returns an AtomicInteger, not an int, so all callers share one counter and can change it
     * atomically from any thread.
     */
    AtomicInteger getRequestCounter();

    final class DefaultImpls {}

    /** Loads the current user's row id in the background. */
    void init();

    /**
     * An overload of removeUser that takes an appticsPublicId as well as the userId.
     */
    Object removeUser(String appticsPublicId, String userId, Continuation<? super Unit> continuation);

    Object getCurrentUser(Continuation<? super AppticsUserInfo> continuation);

    Object getUserWithAppticsId(String appticsPublicId, Continuation<? super AppticsUserInfo> continuation);

    Object markUserIdAsObtainedFromOldSDK(String appticsPublicId, Continuation<? super Unit> continuation);

    /**
     * The rowId has the same meaning as in getUserWithRowId, and the outcome comes back as an
     * AppticsResponse through the continuation.
     */
    Object syncUserWithRetry(int rowId, boolean notifyModules, Continuation<? super AppticsResponse> continuation);

    Object addOrgTrackingStatus(boolean value, AppticsUserInfo userInfo, Continuation<? super Unit> continuation);

    Object getOrgTrackingStatus(Continuation<? super Boolean> continuation);

    Object getUserWithRowId(int rowId, Continuation<? super AppticsUserInfo> continuation);
}
