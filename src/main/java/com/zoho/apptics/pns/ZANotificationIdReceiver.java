/*
 * Declares a suspend fetch of a notification id and a callback that takes no arguments.
 */
package com.zoho.apptics.pns;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ZANotificationIdReceiver {
    Object fetchNotificationId(Continuation<? super Unit> continuation);

    void onNotificationId();
}
