/*
 * Stores and reads a device ID as user data on an AccountManager account of type
 * com.zoho.accounts.device_id. storeDeviceId reuses the first account of that type or creates one,
 * then writes the X-Device-Id key. getDeviceId reads that key from the first account and returns
 * null when there is no account, no value or a security error. As a Service it offers no binding.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class DeviceIDHelper extends Service {

    /**
     * The first account of the type wins; the result is null when there is none or when the lookup
     * throws.
     */
    private static Account getDeviceIDAccount(Context context) {
        Account res = null;
        try {
            Account[] ghAccountList = AccountManager.get(context).getAccountsByType("com.zoho.accounts.device_id");
            if (ghAccountList.length != 0) {
                res = ghAccountList[0];
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return res;
    }

    public static void storeDeviceId(Context context, String accountID) {
        try {
            String nda = "zohoaccountsdeviceid";
            AccountManager accountManager = null;
            try {
                accountManager = AccountManager.get(context);
            } catch (SecurityException ex) {
                LogUtil.logException(ex);
                return;
            }
            // The empty default means a failed lookup behaves like no account, so a new one is
            // created.
            Account[] ghAccountList = new Account[0];
            try {
                ghAccountList = AccountManager.get(context).getAccountsByType("com.zoho.accounts.device_id");
            } catch (Exception e) {
                LogUtil.logException(e);
            }
            Account account = ghAccountList.length != 0 ? ghAccountList[0] : null;
            if (account == null) {
                account = new Account(nda, "com.zoho.accounts.device_id");
                // The account is created with no password and no extras; only the user data below
                // is kept on it.
                accountManager.addAccountExplicitly(account, null, null);
            }
            accountManager.setUserData(account, "X-Device-Id", accountID);
        } catch (SecurityException ex) {
            LogUtil.logException(ex);
        }
    }

    public static String getDeviceId(Context context) {

        AccountManager accountManager = AccountManager.get(context);
        String accountID = null;
        Account account = getDeviceIDAccount(context);
        if (account != null) {
            try {
                accountID = accountManager.getUserData(account, "X-Device-Id");
            } catch (SecurityException ex) {
                LogUtil.logException(ex);
            }
        }
        return accountID;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives bindService clients no interface.
        return null;
    }
}
