/*
 * Java's view of the update module. The methods that take a Continuation are Kotlin suspend
 * functions as Java sees them, and each returns either its value or the coroutine suspension
 * marker. The default methods are aliases for other members.
 */
package com.zoho.apptics.appupdates;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.android.play.core.appupdate.AppUpdateManager;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

/**
 * What the in-app update alerts need from the update module: the server's update data, the Play
 * update manager, the module's preferences and facts about the installed app. The manager and the
 * preferences are Kotlin properties ({@link AppUpdateModuleState}).
 */
public interface AppUpdateModule extends AppUpdateModuleState {
    int getSdkVersion();

    /** The update data as the module updates publish it. */
    LiveData<JSONObject> getUpdateFlow();

    /**
     * awaitJSONObject, await and fetchUpdateInfo must be called from a Kotlin coroutine or given a
     * Continuation built by hand.
     */
    Object awaitJSONObject(Continuation<? super JSONObject> continuation);

    Object await(Continuation<? super AppticsAppUpdateAlertData> continuation);

    AppticsAppUpdateAlertData getAlertData();

    void setAlertData(AppticsAppUpdateAlertData data);

    boolean isPlayServicesAvailable(Context context);

    Object fetchUpdateInfo(Continuation<? super JSONObject> continuation);

    String getAppVersion();

    void sendUpdateEngagement(String updateId, AppticsInAppUpdates.AppticsInAppUpdateStats stats);

    String getInstallSource();

    /**
     * Bridges to the Kotlin property updateManager, which Java reads through getUpdateManager.
     */
    default AppUpdateManager getAppUpdateManager() {
        return getUpdateManager();
    }

    /** The alert data of the last update check. */
    default AppticsAppUpdateAlertData getUpdateData() {
        return getAlertData();
    }

    /**
     * Same as await; the caller's continuation is passed through unchanged.
     */
    default Object awaitAlertData(Continuation<? super AppticsAppUpdateAlertData> continuation) {
        return await(continuation);
    }
}
