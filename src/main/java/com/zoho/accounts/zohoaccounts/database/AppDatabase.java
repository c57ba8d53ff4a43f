/*
 * Abstract Room database that hands out one data access object each for users, OAuth tokens, token
 * refresh records and the MICS cache.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
    public abstract TokenDao tokenDao();
    public abstract TokenRefreshDao tokenRefreshDao();

    public abstract MicsCacheDao micsCacheDao();
}
