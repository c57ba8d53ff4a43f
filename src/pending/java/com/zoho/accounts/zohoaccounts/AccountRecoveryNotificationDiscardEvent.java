package com.zoho.accounts.zohoaccounts;

import events.DialogHandler;
import events.NavHostContentKt;

/**
 * Singleton holder for a shared event flow; the private constructor keeps instance the only
 * object.
 */
public final class AccountRecoveryNotificationDiscardEvent {

    public static final AccountRecoveryNotificationDiscardEvent instance = new AccountRecoveryNotificationDiscardEvent();

    public static final DialogHandler eventFlow = new DialogHandler(NavHostContentKt.createFlow(0, 1, null, 4), null);

    private AccountRecoveryNotificationDiscardEvent() {}

}
