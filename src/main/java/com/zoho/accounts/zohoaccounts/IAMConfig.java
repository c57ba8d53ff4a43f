package com.zoho.accounts.zohoaccounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Global SDK configuration, built once when the class loads and shared through instance.
 */
public class IAMConfig {

    private IAMConfig() {
        ZIAMDC.Companion.getClass();
        ZIAMDC zdc = ZIAMDC.defaultDc;
        // The list entry and defaultLoginModel get separate parameter maps, so changing one map
        // does not change the other.
        HashMap<String, String> logInParams = new HashMap<>();
        logInParams.put("servicename", "AaaServer");
        ZIAMLoginModel accountsLogin = new ZIAMLoginModel(zdc, "https://accounts.zoho.com/register?", logInParams);
        loginModels = new ArrayList<>(Collections.singletonList(accountsLogin));
        HashMap<String, String> registerParams = new HashMap<>();
        registerParams.put("servicename", "AaaServer");
        defaultLoginModel = new ZIAMLoginModel(zdc, "https://accounts.zoho.com/register?", registerParams);
    }

    public static final IAMConfig instance = new IAMConfig();
    public boolean logsEnabled = false, multiDcEnabled = false, offlineModeEnabled = false;
    public String serviceName, serviceId, accountsUrl;
    public ArrayList<ZIAMLoginModel> loginModels;
    public ZIAMLoginModel defaultLoginModel;
    public String clientSecret;
    public String clientId;
    public String scopes;
    public String redirectUri;
    /** Only this user may sign in when isRestrictedToEmail is set. */
    public String allowedEmail;
    public boolean isRestrictedToEmail = false;
    /**
     * The accounts server to talk to instead of the one the URLs name (scheme, host and port, e.g.
     * http://127.0.0.1:8080); null talks to the named servers. Set here or by the system property
     * iam.accounts.server.
     */
    public String serverOverride;

    public static IAMConfig getInstance() {
        return instance;
    }

    public String getServerOverride() {
        return serverOverride != null ? serverOverride : System.getProperty("iam.accounts.server");
    }

    public boolean isLogsEnabled() {
        return logsEnabled;
    }

    public void setDefaultLoginModel(ZIAMLoginModel loginModel) {
        defaultLoginModel = loginModel;
    }

    public static class Builder {

        public static final Builder instance = new Builder();

        /**
         * Writes straight into the shared config; the value is trimmed, a null argument throws,
         * and the shared Builder is returned for chaining.
         */
        public static Builder setRedirectUri(String str){
            IAMConfig.instance.redirectUri = str.trim();
            return instance;
        }

    }

}
