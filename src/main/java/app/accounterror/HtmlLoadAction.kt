/*
 * Acts as the update callback for an AndroidView, loading the given HTML into its WebView again as
 * UTF-8.
 */
package app.accounterror

import android.webkit.WebView

class HtmlLoadAction(private val html: String) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.loadData(html, "text/html; charset=UTF-8", null)
    }
}
