/*
 * Lets Volley send its requests through OkHttp. Each Volley request becomes an OkHttp request that
 * is run synchronously, and its status, headers, length and body stream come back as Volley's
 * HttpResponse. One shared client in the companion object is built on first use with an
 * API-tracking interceptor. Every call derives its own client from it, with all timeouts set to
 * the request's timeoutMs and connection-failure retries turned off, so retrying is left to
 * Volley's retry policy. Headers are added from the request first, then from additionalHeaders,
 * then "Connection: close".
 */
package app.invoice.network

import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import com.zoho.apptics.analytics.AppticsApiTrackingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * A [BaseHttpStack] implementation based on OkHttp.
 */
class OkHttpStack : BaseHttpStack() {
    override fun executeRequest(
        request: Request<*>,
        additionalHeaders: Map<String, String>
    ): HttpResponse {
        // The shared client is created lazily on the first request and reused by every later call
        // and every instance.
        if (Companion.client == null) {
            Companion.client = OkHttpClient.Builder()
                .addInterceptor(AppticsApiTrackingInterceptor())
                .build()
        }
        val okHttpClient: OkHttpClient = Companion.client!!
        val timeoutMs: Int = request.timeoutMs
        // newBuilder keeps the base client's interceptor, connection pool and dispatcher. With the
        // 180000 ms policy set in RequestContext, the connect, read and write timeouts are each
        // three minutes.
        val clientBuilder: OkHttpClient.Builder = okHttpClient.newBuilder()
            .connectTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)

        val okHttpRequestBuilder: okhttp3.Request.Builder = okhttp3.Request.Builder()
            .url(request.url)
        // The Volley tag is copied so the OkHttp call carries the same tag.
        if (request.tag != null) {
            okHttpRequestBuilder.tag((request.tag)!!)
        }
        val headers = request.headers
        // addHeader appends rather than replaces, so a name found in both maps is sent twice. A
        // null value is sent as an empty string.
        for (name in headers.keys) {
            okHttpRequestBuilder.addHeader(name, headers[name] ?: "")
        }
        for (name in additionalHeaders.keys) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders[name] ?: "")
        }
        // Asks the server to close the connection after the response instead of keeping it open
        // for reuse.
        okHttpRequestBuilder.addHeader("Connection","close")

        setConnectionParametersForRequest(okHttpRequestBuilder, request)

        val okHttpCall: Call =
            clientBuilder.build().newCall(okHttpRequestBuilder.build())
        // execute blocks the calling Volley network thread. An IOException propagates to Volley as
        // the request's failure.
        val okHttpResponse = okHttpCall.execute()
        val responseStatus = okHttpResponse.code

        val responseBody = okHttpResponse.body
        // The body is not read here; the open stream is handed to Volley to consume.
        val responseInputStream =
            if (responseBody != null) responseBody.byteStream() else null
        // OkHttp reports -1 when the length is unknown. With no body the length is 0 and the
        // stream is null.
        val contentLength = if (responseBody != null) responseBody.contentLength().toInt() else 0

        val responseHeaders = responseHeaders(okHttpResponse)
        return HttpResponse(responseStatus, responseHeaders, contentLength, responseInputStream)
    }

    @Throws(IOException::class)
    private fun responseHeaders(response: Response): List<Header> {
        val headersMap: Headers = response.headers
        val headerList = ArrayList<Header>(headersMap.size)

        var i = 0
        val len = headersMap.size
        while (i < len) {
            headerList.add(
                Header(
                    headersMap.name(i),
                    headersMap.value(i)
                )
            )
            i++
        }
        return headerList
    }

    @Throws(IOException::class)
    private fun setConnectionParametersForRequest(
        builder: okhttp3.Request.Builder,
        request: Request<*>
    ) {
        // Only GET, DELETE, POST and PUT are mapped. Any other Volley method, such as HEAD or
        // PATCH, throws IllegalStateException.
        when (request.method) {
            Request.Method.GET -> builder.get()
            Request.Method.DELETE -> builder.delete()
            Request.Method.POST -> builder.post(RequestBodyFactory.toRequestBody(request))
            Request.Method.PUT -> builder.put(RequestBodyFactory.toRequestBody(request))
            else -> throw IllegalStateException("Unknown method type.")
        }
    }

    /** Factory for constructing okhttp request bodies from volley request data. */
    private object RequestBodyFactory {
        /**
         * OkHttp's post and put need a non-null body, so a null Volley body becomes an empty one
         * with the same content type.
         */
        fun toRequestBody(request: Request<*>): RequestBody {
            val body: ByteArray? = request.body
            // toMediaTypeOrNull gives null for an unparsable string, and the body is then sent
            // without a Content-Type.
            val bodyContentType: okhttp3.MediaType? = request.bodyContentType.toMediaTypeOrNull()
            return if (body == null) "".toRequestBody(bodyContentType) else body.toRequestBody(bodyContentType)
        }
    }

    companion object {
        var client: OkHttpClient? = null
    }
}
