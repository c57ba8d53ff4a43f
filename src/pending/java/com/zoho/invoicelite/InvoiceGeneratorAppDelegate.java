/*
 * Application class that, in onCreate, publishes itself in the static instance, sets up the shared
 * g0_2 account object with the service scope string, and then loads the saved organisation id,
 * base domain and prefix flag from private preferences. Other code reaches the application through
 * AppInstance.getInstance, which only succeeds after onCreate has stored the instance.
 */
package com.zoho.invoicelite;

import android.content.SharedPreferences;

import androidx.work.Configuration;

import app.BaseApplication;

import com.zoho.accounts.zohoaccounts.g0_2;
import com.zoho.accounts.zohoaccounts.h0_2;
import com.zoho.invoicegenerator.R;

import intrinsics.Intrinsics;

public final class InvoiceGeneratorAppDelegate extends BaseApplication implements Configuration.Provider {
    /**
     * Set in onCreate and read through AppInstance.getInstance.
     */
    public static InvoiceGeneratorAppDelegate instance;
    /**
     * Stays empty until loadPreferences finds a saved org_id.
     */
    public String orgId = "";

    public final void loadPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; every key below is read from this one preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("invoice_lite_preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(name, Context.MODE_PRIVATE)");
        String savedOrgId = sharedPreferences.getString("org_id", "");
        if (savedOrgId != null) {
            this.orgId = savedOrgId;
        }
        String savedDomain = sharedPreferences.getString("dc_basedomain", "");
        if (savedDomain != null) {
            // baseDomain and isPrefix are not declared in this class, so loadPreferences writes
            // values held by BaseApplication.
            baseDomain = savedDomain;
        }
        sharedPreferences.getString("dc_prefix", "");
        isPrefix = sharedPreferences.getBoolean("is_prefix", false);
    }

    @Override // androidx.work.Configuration.Provider
    public final Configuration getWorkManagerConfiguration() {
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        throw null;
    }

    @Override // app.BaseApplication, android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Stored first, so getInstance succeeds for anything called later in startup.
        instance = this;
        String serviceScope = getString(R.string.service_scope);
        // Created only when still null; a later onCreate reuses the existing g0_2.a.
        if (g0_2.a == null) {
            g0_2.a = h0_2.a_2.a(this);
        }
        g0_2 accounts = g0_2.a;
        Intrinsics.checkNotNull(accounts);
        accounts.k(serviceScope);
        loadPreferences();
    }

    public static final class AppInstance {
        public static InvoiceGeneratorAppDelegate getInstance() {
            InvoiceGeneratorAppDelegate invoiceGeneratorAppDelegate = instance;
            if (invoiceGeneratorAppDelegate != null) {
                return invoiceGeneratorAppDelegate;
            }
            // Reached when onCreate has not yet run, so no instance is available.
            Intrinsics.throwUninitializedPropertyAccessException("mInstance");
            throw null;
        }
    }
}
