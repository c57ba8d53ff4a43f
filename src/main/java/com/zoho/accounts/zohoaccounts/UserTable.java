/*
 * Plain holder for one user row, filled and read by UserDao_Impl; any string field may be null and
 * is stored as SQL NULL.
 */
package com.zoho.accounts.zohoaccounts;

/**
 * One row of the APPUSER table. active marks a user whose sign-in finished; current marks the
 * app's current user.
 */
public class UserTable {
    public String zuid;
    public String email;
    public String displayName;
    /**
     * Stored in the ONEAUTHLOGGEDIN column.
     */
    public int ssoAccount;
    public String location;
    public int enhancedVersion;
    /** The profile's updated_time as the server last reported it. */
    public String updatedTime;
    public String scopes;
    public String baseUrl;
    /**
     * Stored in SIGNED_IN; active below is stored in STATUS.
     */
    public int current;
    public int active;
    public String appLockStatus;
    public int mfaWithBiometricConfigured;
    public int mfaSetupCompleted;
    public String locale;
    public String gender;
    public String firstName;
    public String lastName;
    public String timeZone;
    public String photoUpdatedTime;
    /** The user's data-centre locations, a JSON array. */
    public String dcLocations;
}
