/*
 * On any button press, whatever the value of which, clears the crash tracker's stored crash info
 * and then calls DebugLogger.checkDebugEnabled.
 */
package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.apptics.DebugLogger;

public final class CrashDismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        AppticsCrashTracker.INSTANCE.getCrashStorage().clearCrashInfo();
        DebugLogger.checkDebugEnabled(DebugLogger.INSTANCE);
    }
}
