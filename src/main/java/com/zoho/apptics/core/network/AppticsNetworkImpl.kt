/*
 * Turns an AppticsRequest into an OkHttp call against the configured base URL and runs it on the
 * IO dispatcher. Status and parsed JSON are wrapped into an AppticsResponse. toHttpRequest picks
 * the body from the request's multipart, form or text fields, and transport failures become an
 * unknown-host response. The extensions at the end are call shapes for the same member method.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.invoicegenerator.R
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the SDK's requests to the analytics server. Its address comes from resources
 * (apptics_base_url); the system property "apptics.base_url" overrides it.
 */
internal class AppticsNetworkImpl : AppticsNetwork {

    /**
     * One client, with a 30 s connect and 60 s read timeout, serves every request of this
     * instance.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Read per request, so setting the system property takes effect on the next call; without the
     * property, the core graph's app context must already be set.
     */
    private val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: AppticsCoreGraph.appContext.getString(R.string.apptics_base_url)

    override suspend fun sendRequest(appticsRequest: AppticsRequest, flag: Boolean): AppticsResponse =
        withContext(Dispatchers.IO) {
            try {
                client.newCall(toHttpRequest(appticsRequest)).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    // A blank body becomes an empty object. Text that isn't JSON becomes a failure
                    // object holding the text as message, so either way isSuccess is false even
                    // with status 200.
                    val json = try {
                        if (text.isBlank()) JSONObject() else JSONObject(text)
                    } catch (e: JSONException) {
                        JSONObject().put("result", "failure").put("message", text)
                    }
                    AppticsResponse(response.code, json)
                }
            } catch (e: IOException) {
                // Only IOException, timeouts included, becomes unknownHost; other exceptions, such
                // as a malformed URL from toHttpUrl, reach the caller.
                DebugLogger.logMessage("AppticsNetwork: $appticsRequest failed: $e")
                AppticsResponse.unknownHost()
            }
        }

    private fun toHttpRequest(request: AppticsRequest): Request {
        // Trailing slashes of the base are trimmed because path starts with one, and
        // addQueryParameter URL-encodes the values.
        val url = (baseUrl.trimEnd('/') + request.path).toHttpUrl().newBuilder().apply {
            request.params.forEach { (key, value) -> addQueryParameter(key, value) }
        }.build()
        val multiPart = request.multiPart
        // A multipart part wins over form fields, and form fields win over text. A null text body
        // is sent as an empty string, so method must be one OkHttp allows a body for.
        val body = when {
            multiPart != null -> MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(multiPart.name, multiPart.fileName, multiPart.file.asRequestBody(multiPart.contentType.toMediaType()))
                .build()
            request.postParams.isNotEmpty() -> FormBody.Builder().apply {
                request.postParams.forEach { (key, value) -> add(key, value) }
            }.build()
            else -> (request.body ?: "").toRequestBody("text/plain; charset=utf-8".toMediaType())
        }
        return Request.Builder().url(url).apply {
            request.headers.forEach { (key, value) -> header(key, value) }
        }.method(request.method, body).build()
    }

    companion object {
        const val BASE_URL_PROPERTY = "apptics.base_url"
    }
}

/** The same call as [AppticsNetwork.sendRequest], for callers that don't pass the flag. */
internal suspend fun AppticsNetwork.sendRequest(request: AppticsRequest): AppticsResponse = sendRequest(request, false)

/**
 * The member with the same signature takes precedence, so this call reaches the member
 * sendRequest, not this extension.
 */
internal suspend fun AppticsNetwork.sendRequest(request: AppticsRequest, softRetryByDefault: Boolean): AppticsResponse =
    sendRequest(request, softRetryByDefault)

internal suspend fun AppticsNetwork.execute(request: AppticsRequest, flag: Boolean): AppticsResponse = sendRequest(request, flag)
