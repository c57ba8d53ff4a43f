/*
 * Acts as the factory for an AndroidView: it builds a full-size WebView with a default
 * WebViewClient and loads the given data, cast to String, as UTF-8 HTML.
 */
package app.accounterror

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class ErrorHtmlLambda(private val kind: Int, private val data: Any) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        // Data that is not a String throws ClassCastException here.
        val html = data as String
        return android.webkit.WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A plain WebViewClient keeps link loads inside this WebView instead of handing them
            // to a browser.
            webViewClient = WebViewClient()
            loadData(html, "text/html; charset=UTF-8", null)
        }
    }
}
