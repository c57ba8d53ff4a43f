/*
 * Holds one stored token in public mutable fields and decides, against the clock, whether it is
 * still usable. IAMToken copies token, expiry, zuid and apiDomain out of it.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * A stored token row as the SDK keeps it in memory: access token ("AT"), refresh token ("RT") or
 * client secret ("CS"). expiry is epoch millis; -1 for rows that do not expire.
 */
public class InternalIAMToken {
    /** Tokens are handed to callers this much before they really expire. */
    static final long EARLY_EXPIRY = 7 * 60 * 1000L;

    public long expiry;
    public String token;
    public String scopes;
    public String type;
    public String zuid;
    public String apiDomain;

    public InternalIAMToken(long expiry, String token, String scopes, String type, String zuid, String apiDomain) {
        this.expiry = expiry;
        this.token = token;
        this.scopes = scopes;
        this.type = type;
        this.zuid = zuid;
        this.apiDomain = apiDomain;
    }

    public InternalIAMToken(long expiry, String token, String scopes, String type) {
        // The short form leaves zuid null and apiDomain empty.
        this(expiry, token, scopes, type, null, "");
    }

    public String getAccessToken() {
        return token;
    }

    /**
     * A token that will be sent to a server counts as expired 7 minutes early, so that it does not
     * run out on the way.
     */
    public boolean isExpired(boolean shouldAccessServer) {
        // Take an expiry of 1,000,000 ms. With shouldAccessServer the row counts as expired from
        // 580,000 ms on; without it, from 1,000,000.
        long margin = shouldAccessServer ? EARLY_EXPIRY : 0L;
        return System.currentTimeMillis() >= expiry - margin;
    }
}
