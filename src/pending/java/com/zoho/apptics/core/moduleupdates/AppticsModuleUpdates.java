package com.zoho.apptics.core.moduleupdates;

import androidx.lifecycle.d0_2;

import com.zoho.apptics.core.AppticsModule;

import ih.c_2;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface AppticsModuleUpdates {
    Object getModuleUpdate(AppticsModule.Modules module, Continuation<? super JSONObject> $completion);

    Object sendModuleUpdates(boolean isLaunch, c_2 $completion);

    d0_2 getModuleUpdatesData();

    public static final class DefaultImpls {
    }
}
