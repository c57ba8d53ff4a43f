/*
 * Holds one process-wide shared flow for discard events, reached through a singleton whose
 * constructor is private.
 */
package com.zoho.accounts.zohoaccounts;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class AccountRecoveryNotificationDiscardEvent {

    public static final AccountRecoveryNotificationDiscardEvent instance = new AccountRecoveryNotificationDiscardEvent();

    /**
     * No replay and a one-slot buffer: when the slot is full, an emitter suspends until a
     * collector takes the value.
     */
    public static final MutableSharedFlow<Object> eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    private AccountRecoveryNotificationDiscardEvent() {}

}
