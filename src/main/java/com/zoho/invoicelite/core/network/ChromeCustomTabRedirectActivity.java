/*
 * An activity that receives the redirect after a Chrome Custom Tab sign-in and hands itself to the
 * IAMOAuth2SDK instance, which handles the redirection.
 */
package com.zoho.invoicelite.core.network;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;

public final class ChromeCustomTabRedirectActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IAMOAuth2SDK.getInstance(this).handleRedirection(this);
    }
}
