/*
 * On a button press, sends the crash JSON given at construction by starting sendLastSessionCrash
 * in a coroutine on the IO dispatcher. The dialog callback therefore returns without waiting for
 * the send.
 */
package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.apptics.DebugLogger;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

public final class CrashReportClickListener implements DialogInterface.OnClickListener {

    public final JSONObject crashJson;

    public CrashReportClickListener(JSONObject crashJson) {
        this.crashJson = crashJson;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // A new scope is made for each click and is not kept, so nothing here cancels or waits for
        // the launched job.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, AppticsCrashTracker.INSTANCE.sendLastSessionCrash(this.crashJson));
        DebugLogger.checkDebugEnabled(DebugLogger.INSTANCE);
    }
}
