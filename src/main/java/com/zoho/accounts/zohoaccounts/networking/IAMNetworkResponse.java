/*
 * Holds one server call's outcome in five fields, which the networking code writes and callers
 * read. The sets of accessors below are aliases over those same fields.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

import org.json.JSONObject;

import okhttp3.Headers;

/**
 * The result of one call to the accounts server: on success the JSON body and headers, else the
 * error code (NETWORK_ERROR, SSL_ERROR ...) and the exception behind it.
 */
public class IAMNetworkResponse {
    /**
     * Defaults to false, so a response that was never filled in reads as a failure with a null
     * code, JSON and exception.
     */
    private boolean success;
    private JSONObject json;
    private IAMErrorCodes errorCode;
    private Throwable exception;
    /**
     * NetworkingUtil sets this only when it has read a response; the failure results it builds
     * leave it null.
     */
    private Headers headers;

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * getJsonResponse, getResponseJSON, getJson and getJSONObjectBody all return this one field,
     * and either setter overwrites it for all of them.
     */
    public JSONObject getJsonResponse() {
        return json;
    }

    public void setJsonResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getResponseJSON() {
        return json;
    }

    public void setResponseJSON(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getJSONObjectBody() {
        return json;
    }

    public IAMErrorCodes getIamErrorCodes() {
        return errorCode;
    }

    public void setIamErrorCodes(IAMErrorCodes errorCode) {
        this.errorCode = errorCode;
    }

    public IAMErrorCodes getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(IAMErrorCodes errorCode) {
        this.errorCode = errorCode;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public Throwable getError() {
        return exception;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
