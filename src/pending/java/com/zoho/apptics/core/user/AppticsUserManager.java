package com.zoho.apptics.core.user;

import com.zoho.apptics.core.moduleupdates.AppticsModuleUpdatesImpl;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Methods that take a continuation are Kotlin suspend functions and must be called from a
 * coroutine.
 */
public interface AppticsUserManager {
    void setModuleUpdates(AppticsModuleUpdatesImpl moduleUpdates);
    Object refreshUser(ContinuationImpl continuation);

    Object updateUserStatus(int userRowId, boolean flag, SuspendLambda continuation);
    Object migrateUsers(ContinuationImpl continuation);
    Object processUserBatch(int batchSize, SuspendLambda continuation);

    Object getUserInfo(String userId, Continuation<? super AppticsUserInfo> continuation);

    Object removeUser(String userId, Continuation<? super Unit> continuation);

    Object registerUser(String userId, String extra, Continuation<? super Unit> continuation);
    void clearUser();

    Object saveUserInfo(boolean isCurrent, AppticsUserInfo appticsUserInfo, Continuation<? super Unit> continuation);

    /**
     * The counter is shared mutable state. Change it with its atomic operations, not a separate
     * get then set.
     */
    AtomicInteger getRequestCounter();

    final class DefaultImpls {}
}
