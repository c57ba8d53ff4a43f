/*
 * Static helpers that wrap two platform calls: one for the window's navigation bar and one for
 * binding a service.
 */
package com.zoho.apptics.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Window;

import service.BoundServiceConnection;

import java.util.concurrent.Executor;

public final class WindowCompat {
    public static void disableNavBarContrastEnforcement(Window window) {
        // setNavigationBarContrastEnforced needs API 29 or later; passing false stops the system
        // from adding a contrast scrim behind a transparent navigation bar.
        window.setNavigationBarContrastEnforced(false);
    }

    public static boolean bindServiceSafely(Context context, Intent intent, Executor executor, BoundServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if it isn't running, BIND_ADJUST_WITH_ACTIVITY ties
        // its importance to the calling activity, and BIND_INCLUDE_CAPABILITIES extends the
        // caller's capabilities to it. The result is false when the bind fails.
        return context.bindService(intent, Context.BIND_AUTO_CREATE | Context.BIND_ADJUST_WITH_ACTIVITY | Context.BIND_INCLUDE_CAPABILITIES, executor, connection);
    }
}
