/*
 * When the dialog is cancelled, clears the crash info kept by the crash tracker's storage and then
 * calls DebugLogger.checkDebugEnabled.
 */
package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.apptics.DebugLogger;

public final class CrashDismissCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        AppticsCrashTracker.INSTANCE.getCrashStorage().clearCrashInfo();
        DebugLogger.checkDebugEnabled(DebugLogger.INSTANCE);
    }
}
