/*
 * Opens the terms of service link from string resources in a Custom Tab whose toolbar uses the
 * primary colour, then logs an analytics event for the click.
 */
package app.settings

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.settings.ui.AppticsHelper
import com.zoho.invoicegenerator.R

internal class TermsLinkAction(
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        val url = context.getString(R.string.terms_link)
        val customTabsIntent = CustomTabsIntent.Builder()
        val params =
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary)).build()
        // The toolbar colour is bound to one colour scheme id rather than set as the default
        // parameters.
        customTabsIntent.setColorSchemeParams(2, params)
        val customTabIntent = customTabsIntent.build()
        customTabIntent.launchUrl(context, Uri.parse(url))
        // This runs only after launchUrl returns, so an exception while launching skips the event.
        AppticsHelper.logAnalyticsEvent(
            "terms_of_service_click",
            "Settings",
            null,
        )
    }
}
