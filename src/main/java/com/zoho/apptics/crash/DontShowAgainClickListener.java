/*
 * Records the user's choice by setting dontShowPopupAgain to true in the crash tracker's
 * preferences; apply then writes it to disk in the background.
 */
package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.apptics.DebugLogger;

public final class DontShowAgainClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        AppticsCrashTracker.INSTANCE.getPreferences().edit().putBoolean("dontShowPopupAgain", true).apply();
        DebugLogger.checkDebugEnabled(DebugLogger.INSTANCE);
    }
}
