package app.imagekey

import android.content.ContentResolver
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import app.imageloader.Options

/**
 * A [Keyer] that handles generic [Uri]s, including [Uri]s with the `android.resource` scheme.
 */
class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        // Resource URIs can resolve to different content in night mode, so the night bits are part
        // of the key.
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val nightMode = options.context.resources.configuration.uiMode and
                UI_MODE_NIGHT_MASK
            return "$data-$nightMode"
        }
        return data.toString()
    }
}
