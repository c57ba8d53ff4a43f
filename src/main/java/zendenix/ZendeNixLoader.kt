/*
 * Builds the invoice logo URL for the current organization and shows the logo in Compose with an
 * authorized request. buildLogoUrl assembles the host from AppDelegate settings unless a system
 * property overrides it. displayLogo fetches an OAuth token off the main thread, shows the
 * placeholder until the token arrives, then loads the URL through Coil with the token as a header.
 */
package zendenix

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import app.session.AccessTokenUtil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zoho.AppDelegate
import androidx.compose.foundation.Image
import androidx.compose.runtime.produceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ZendeNixLoader {
    fun buildLogoUrl(): String {

        val domain = StringBuilder()
        domain.append("https://")
        val delegate = AppDelegate.getInstance()
        if (AppDelegate.getInstance().isPrefix)
        {
            domain.append(delegate.dcBaseDomain)
            domain.append("-")
        }
        domain.append("invoice.")
        if(TextUtils.isEmpty(delegate.dcBaseDomain))
            domain.append("vendor.example")
        else
            domain.append(delegate.dcBaseDomain)

        domain.append("/api/v3/settings/logo/invoice?organization_id=").append(AppDelegate.getInstance().orgId)

        // A set invoice.api.url (the API on this machine) stands in for the data centre's host.
        System.getProperty("invoice.api.url")?.let { return it + "settings/logo/invoice?organization_id=" + delegate.orgId }
        return domain.toString()
    }

    @Composable
    fun displayLogo(modifier: Modifier, placeholder: Painter, contentDescription: String, logoUrl: String){
        val context = LocalContext.current
        // The token is fetched off the main thread so it can be sent as a header of the image request
        val bearerTokenState = produceState<String?>(null) {
            value = "Vendor-oauthtoken ${withContext(Dispatchers.IO) { AccessTokenUtil.getOauthToken(
                AppDelegate.getInstance()) }}"
        }
        val bearerToken = bearerTokenState.value
        // The token is null only until the coroutine finishes. Until then the placeholder is drawn
        // and composition returns early, and the later state change recomposes into the AsyncImage
        // path.
        if (bearerToken == null) {
            Image(placeholder, contentDescription, modifier)
            return
        }
        val request = ImageRequest.Builder(context).apply {
            data(logoUrl)
            addHeader("Authorization", bearerToken)
            // Both caches are keyed by the URL alone, so a cached logo is reused whatever token is
            // current.
            memoryCacheKey(logoUrl)
            diskCacheKey(logoUrl)
        }.build()

        AsyncImage(request, contentDescription, modifier, placeholder)


    }
}
