/*
 * Declares module-update handling: per-module JSON fetches, sending updates, and LiveData that
 * carries the latest JSONObject to observers.
 */
package com.zoho.apptics.core.moduleupdates;

import androidx.lifecycle.LiveData;

import com.zoho.apptics.core.AppticsModule;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface AppticsModuleUpdates {
    Object getModuleUpdate(AppticsModule.Modules module, Continuation<? super JSONObject> $completion);

    Object sendModuleUpdates(boolean isLaunch, Continuation<? super Unit> $completion);

    LiveData<JSONObject> getModuleUpdatesData();

    public static final class DefaultImpls {
    }

    /** Asks the server for one module's section only, without publishing it. */
    Object fetchUpdatesForModule(AppticsModule.Modules module, Continuation<? super JSONObject> $completion);

    /** Fetches every module's section and publishes it; force sends the request in full. */
    Object fetchAndDispatchUpdates(boolean force, Continuation<? super kotlin.Unit> $completion);

    /**
     * Returns MutableLiveData, so holders of this reference can set values, whereas the return
     * type of getModuleUpdatesData only allows observing.
     */
    androidx.lifecycle.MutableLiveData<JSONObject> getAppUpdatesLiveData();
}
