package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.VerifyPushCallback

/** Told how the account-recovery push verification ended. */
interface AccountRecoveryCallback : VerifyPushCallback
