/*
 * Lists every outcome the SDK reports, each with a readable description. Enum constants are single
 * shared instances, so trace and detail are mutable state shared across the process for each code.
 * A value set for one failure is seen by every later holder of that code until it is overwritten.
 * The lowercase constants are named after the server's error strings, so they can be matched by
 * name.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * Outcome codes of the sign-in SDK. The server's "error" text maps to the constant of the same name
 * (see Util.getErrorCode); trace holds the cause of the last failure reported with the code.
 */
public enum IAMErrorCodes {
    /**
     * The only success code; notifyTokenCallback treats any other status as a failure.
     */
    OK("Success"),
    NETWORK_ERROR("Network error"),
    SSL_ERROR("SSL error"),
    general_error("Something went wrong"),
    user_cancelled("User cancelled"),
    unconfirmed_user("Account not confirmed"),
    invalid_mobile_code("Invalid refresh token"),
    inactive_refreshtoken("Refresh token is inactive"),
    user_change_dc("User changed the data centre"),
    no_user("No user signed in"),
    UNAUTHORISED_USER("Unauthorised user"),
    UNAUTHORISED_DEVICE("Unauthorised device"),
    user_feedback("User chose to send feedback"),
    user_already_logged_in("User already signed in"),
    invalid_external_url("Invalid external url"),
    invalid_authtoken("Invalid auth token"),
    temp_token_not_available("Temp token not available"),
    scope_already_enhanced("Scope already enhanced"),
    null_pointer_exception("Null pointer exception"),
    nonce_failed("Nonce fetch failed"),
    invalid_client_secret("Invalid client secret"),
    iam_network_response_error("Invalid response from the server"),
    device_lock_authentication_failed("Device lock authentication failed"),
    close_account("Account closed"),
    chrome_tab_dismissed("Browser tab dismissed"),
    app_signature_failed("App signature mismatch");

    /**
     * Set once by the constructor; getMessage returns it.
     */
    public String description;
    /** Null when the code was not reported with a failure (OK, or a code the server sent). */
    @androidx.annotation.Nullable
    public Throwable trace;
    /** Extra detail of the failure, e.g. the zuid of the user that is already signed in. */
    public String detail;

    IAMErrorCodes(String description) {
        this.description = description;
    }

    public String getMessage() {
        return description;
    }

    /**
     * Returns detail, so it holds a zuid only when whoever reported the code put one there.
     */
    public String getZuid() {
        return detail;
    }

    public Throwable getException() {
        return trace;
    }

    /**
     * setException and setThrowable write the same trace field, so either getter sees either
     * setter's value.
     */
    public void setException(Throwable exception) {
        this.trace = exception;
    }

    public Throwable getThrowable() {
        return trace;
    }

    public void setThrowable(Throwable throwable) {
        this.trace = throwable;
    }
}
