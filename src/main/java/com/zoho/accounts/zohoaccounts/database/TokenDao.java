/*
 * Data access contract for stored OAuth tokens, keyed by ZUID and token type: saving whole rows,
 * updating token fields in place, reading one or all matches, and deleting by ZUID alone or by
 * ZUID and type.
 */
package com.zoho.accounts.zohoaccounts.database;

import java.util.ArrayList;

public interface TokenDao {
    public void saveToken(TokenTable token);

    public abstract void deleteByZuid(String zuid);

    public abstract void updateToken(long expiry, String zuid, String scopes, String type,
                                     String token, String apiDomain);


    /**
     * Returns null when no row matches the ZUID and type.
     */
    public abstract TokenTable getToken(String zuid, String type);

    public abstract ArrayList<TokenTable> getTokens(String zuid, String type);

    public abstract void deleteByZuidAndType(String zuid, String type);
}
