/*
 * Wraps either a usable token copied from a stored InternalIAMToken, with status OK, or a failure
 * status with no token. Callers check status first, then read the token, expiry and zuid, and use
 * getHeaders to attach the token to a request. zuid and apiDomain are the only fields that can
 * change after construction.
 */
package com.zoho.accounts.zohoaccounts;

import java.util.HashMap;

/**
 * What the SDK hands to the app: an access token with its expiry, or the error code that kept it
 * from getting one. status and errorCode name the same outcome.
 */
public class IAMToken {
    private final String token;
    private final IAMErrorCodes status;
    /**
     * Epoch millis copied from the stored row; it stays 0 for tokens built from a status alone.
     */
    private long expiry;
    private String zuid;
    private String apiDomain;

    public IAMToken(InternalIAMToken internalToken) {
        this.token = internalToken.token;
        this.expiry = internalToken.expiry;
        this.zuid = internalToken.zuid;
        this.apiDomain = internalToken.apiDomain;
        this.status = IAMErrorCodes.OK;
    }

    /** With shouldAccessServer the expiry is moved 7 minutes earlier, as for a refreshed token. */
    public IAMToken(InternalIAMToken internalToken, boolean shouldAccessServer, String zuid) {
        // Copies token, expiry and apiDomain from the row, then the given zuid replaces the row's.
        this(internalToken);
        this.zuid = zuid;
        if (shouldAccessServer) {
            // A stored expiry of 1,000,000 ms becomes 580,000, with the 420,000 ms of EARLY_EXPIRY
            // taken off.
            this.expiry = internalToken.expiry - InternalIAMToken.EARLY_EXPIRY;
        }
    }

    public IAMToken(IAMErrorCodes status) {
        // Failure form: the token is null, expiry is 0, and zuid and apiDomain stay null.
        this(null, status);
    }

    public IAMToken(String token, IAMErrorCodes status) {
        this(token, status, 0L);
    }

    public IAMToken(String token, IAMErrorCodes status, long expiry) {
        this.token = token;
        this.status = status;
        this.expiry = expiry;
    }

    public String getToken() {
        return token;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    /**
     * getErrorCode and getAuthToken read the same field as getStatus, so all three always agree.
     */
    public IAMErrorCodes getErrorCode() {
        return status;
    }

    public IAMErrorCodes getAuthToken() {
        return status;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }

    /** The Authorization header that carries this token. */
    public HashMap<String, String> getHeaders() {
        // A new map is built on every call, so callers may change it without touching the token.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Vendor-oauthtoken " + token);
        return headers;
    }

    /**
     * getHeaderMap, toMap and toHeaderMap all forward to getHeaders.
     */
    public HashMap<String, String> getHeaderMap() {
        return getHeaders();
    }

    public HashMap<String, String> toMap() {
        return getHeaders();
    }

    public HashMap<String, String> toHeaderMap() {
        return getHeaders();
    }
}
