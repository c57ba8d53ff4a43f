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
