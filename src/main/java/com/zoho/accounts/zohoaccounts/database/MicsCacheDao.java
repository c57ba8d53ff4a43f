/*
 * Deletes the cached rows of one user, chosen by zuid.
 */
package com.zoho.accounts.zohoaccounts.database;

public interface MicsCacheDao {
    void deleteByZuid(String zuid);
}
