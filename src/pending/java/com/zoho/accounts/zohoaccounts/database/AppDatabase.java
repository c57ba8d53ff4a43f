package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;

/**
 * Accessors for the user, token, token refresh and MICS cache data access objects.
 */
public abstract class AppDatabase extends o_2 {
    public abstract UserDao userDao();
    public abstract TokenDao tokenDao();
    public abstract TokenRefreshDao tokenRefreshDao();

    public abstract MicsCacheDao micsCacheDao();
}
