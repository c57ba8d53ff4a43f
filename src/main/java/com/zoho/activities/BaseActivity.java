/*
 * On creation, applies the stored app language to this activity's resources and the default
 * locale, using English when none is stored.
 */
package com.zoho.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import static app.prefs.InvoicePrefsKt.getAppLanguageCode;

public class BaseActivity extends AppCompatActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String locale = getAppLanguageCode(this);
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(locale)) {
            locale = "en";
        }
        Locale mLocale = new Locale(locale);
        Configuration mConfiguration = getResources().getConfiguration();
        mConfiguration.setLocale(mLocale);
        Locale.setDefault(mLocale);
        // Subclasses must call super.onCreate before loading strings or layouts so they get the
        // updated locale.
        getResources().updateConfiguration(mConfiguration, getResources().getDisplayMetrics());
    }
}
