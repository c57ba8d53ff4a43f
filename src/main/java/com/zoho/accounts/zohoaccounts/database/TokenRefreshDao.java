/*
 * Refresh records are read by zuid and reason together, but deleteByZuid is keyed by the zuid
 * alone.
 */
package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.TokenRefreshInfo;

/** The last time a user's token was refreshed, per reason. */
public interface TokenRefreshDao {
    void saveRefreshInfo(TokenRefreshInfo refreshInfo);

    void deleteByZuid(String zuid);

    TokenRefreshInfo getRefreshInfo(String zuid, String tokenRefreshReason);
}
