/*
 * Builds one shared OkHttp client whose interceptor can redirect each request, sends form POSTs or
 * GETs through it, and turns each answer into an IAMNetworkResponse. Blocking calls go through
 * call and read, which map SSL, network and JSON-parse failures to error codes. postAsync sends
 * the same request in the background and reports back on the main thread through two runnables.
 * Every header map passes through getHeaders, so every request carries a User-Agent. A response
 * counts as a success once its body parses as a JSON object; the HTTP status is not consulted.
 */
package com.zoho.accounts.zohoaccounts.networking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zoho.accounts.zohoaccounts.IAMConfig;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.LogUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's one HTTP client for the accounts server. When IAMConfig names a server to use instead
 * (IAMConfig.getServerOverride), every request goes there, keeping its path and query.
 */
public class NetworkingUtil {
    private static NetworkingUtil instance;
    /**
     * A new Handler is built on each use, but all of them post to the main looper, so the
     * callbacks run on the UI thread.
     */
    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private final OkHttpClient okHttpClient;
    private final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    private NetworkingUtil() {
        // The override is read inside the interceptor on every request, so a change in IAMConfig
        // applies to the next request without rebuilding the client.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(redirectToServer(chain.request())))
                .build();
    }

    /**
     * Synchronized so that concurrent first calls create only one client; the context argument is
     * not used.
     */
    public static synchronized NetworkingUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkingUtil();
        }
        return instance;
    }

    private static Request redirectToServer(Request request) {
        String server = IAMConfig.getInstance().getServerOverride();
        // When there is no override, or HttpUrl cannot parse it, the request is left untouched.
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target == null) {
            return request;
        }
        // Only the scheme, host and port change; the path, query and headers stay as they were.
        // For an https override on host h with no port given, HttpUrl reports 443, so every
        // request goes to h on 443 with its own path.
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkHttpClient getHttpClient() {
        return okHttpClient;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /** The given headers with the SDK's user agent added when they carry none. */
    public static Map<String, String> getHeaders(Map<String, String> headers) {
        // Copies into a new map, so the caller's map is never changed and a null map yields only
        // the User-Agent.
        HashMap<String, String> all = new HashMap<>();
        if (headers != null) {
            all.putAll(headers);
        }
        if (!all.containsKey("User-Agent")) {
            all.put("User-Agent", "IAM-Android-SDK");
        }
        return all;
    }

    public static Map<String, String> getRequestHeaders(Map<String, String> headers) {
        return getHeaders(headers);
    }

    private static Headers toHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        // Entries with a null key or value are skipped rather than handed to the builder.
        for (Map.Entry<String, String> entry : getHeaders(headers).entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private static RequestBody formBody(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // A null params map gives an empty form body, so the POST is still sent.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form.build();
    }

    /** POSTs the params form-encoded and reads the JSON answer. */
    public IAMNetworkResponse post(String url, Map<String, String> params, Map<String, String> headers) {
        return execute(url, formBody(params), headers);
    }

    public IAMNetworkResponse request(String url, Map<String, String> headers, Map<String, String> params) {
        return post(url, params, headers);
    }

    public IAMNetworkResponse requestWithHeaders(String url, Map<String, String> headers) {
        // Sends a GET with the prepared headers and no body, through the same blocking path that
        // post uses.
        return call(new Request.Builder().url(url).headers(toHeaders(headers)).get().build());
    }

    public IAMNetworkResponse execute(String url, RequestBody body, Map<String, String> headers) {
        return call(new Request.Builder().url(url).headers(toHeaders(headers)).post(body).build());
    }

    /**
     * Like post, off the calling thread; on the main thread onSuccess runs when the server answered
     * without an error, else onFailure.
     */
    public void postAsync(String url, Map<String, String> params, Map<String, String> headers,
                          Runnable onSuccess, Runnable onFailure) {
        Request request = new Request.Builder().url(url).headers(toHeaders(headers)).post(formBody(params)).build();
        // enqueue runs both callbacks on OkHttp's worker threads, so each outcome is posted to the
        // main looper before its runnable runs.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logException(e);
                main().post(onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                IAMNetworkResponse result;
                try {
                    result = read(response);
                } catch (IOException e) {
                    LogUtil.logException(e);
                    result = failure(IAMErrorCodes.NETWORK_ERROR, e);
                }
                // To count as a success, the parsed JSON must also lack an "error" key; a reply
                // that has one runs onFailure. isSuccess is checked first, so the null JSON of a
                // failed result is never read.
                if (result.isSuccess() && !result.getJsonResponse().has("error")) {
                    main().post(onSuccess);
                } else {
                    main().post(onFailure);
                }
            }
        });
    }

    private IAMNetworkResponse call(Request request) {
        try {
            // execute blocks the calling thread, and read closes the response.
            return read(okHttpClient.newCall(request).execute());
        } catch (SSLException e) {
            // This handler must stay above the general one: SSLException is an IOException and
            // would otherwise be reported as NETWORK_ERROR.
            return failure(IAMErrorCodes.SSL_ERROR, e);
        } catch (Exception e) {
            return failure(IAMErrorCodes.NETWORK_ERROR, e);
        }
    }

    private static IAMNetworkResponse read(Response response) throws IOException {
        // try-with-resources closes the response even when parsing fails. An IOException while
        // reading the body is not caught here and goes up to the caller's handler.
        try (Response r = response) {
            // A missing body becomes the empty string, which JSONObject rejects, so it ends as
            // iam_network_response_error like any other body that is not JSON.
            String body = r.body() == null ? "" : r.body().string();
            IAMNetworkResponse result = new IAMNetworkResponse();
            result.setHeaders(r.headers());
            result.setJsonResponse(new JSONObject(body));
            result.setSuccess(true);
            result.setErrorCode(IAMErrorCodes.OK);
            return result;
        } catch (org.json.JSONException e) {
            return failure(IAMErrorCodes.iam_network_response_error, e);
        }
    }

    private static IAMNetworkResponse failure(IAMErrorCodes code, Exception e) {
        IAMNetworkResponse result = new IAMNetworkResponse();
        result.setSuccess(false);
        result.setException(e);
        // The exception is attached both to the response and to the code's trace field.
        code.trace = e;
        result.setErrorCode(code);
        return result;
    }
}
