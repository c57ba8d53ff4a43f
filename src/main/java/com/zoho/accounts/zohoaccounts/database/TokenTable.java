/*
 * Plain row holder with the token, scopes, expiry, type, zuid and apiDomain fields of
 * InternalIAMToken, plus state.
 */
package com.zoho.accounts.zohoaccounts.database;

/** One row of the IAMOAuthTokens table: a token of one type ("AT", "RT", "CS") for one user. */
public class TokenTable {
    public String zuid;
    public String token;
    public String scopes;
    public long expiry;
    public String type;
    public String apiDomain;
    public String state;
}
