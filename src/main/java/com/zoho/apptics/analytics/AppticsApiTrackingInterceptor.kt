package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * OkHttp interceptor for automatic API tracking
 * Add this to your OkHttpClient for automatic instrumentation
 */
class AppticsApiTrackingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        request.tag()
        // Retrofit attaches an Invocation tag to the requests it builds. Requests built directly
        // with OkHttp have no tag and are passed through untracked.
        val invocation = request.tag(Invocation::class.java)

        // Check if the Retrofit method has @TrackAPIWith
        val trackAnnotation = if (invocation != null) {
            invocation.method().getAnnotation(TrackAPIWith::class.java)
        } else null

        if (trackAnnotation == null) {
            // No tracking annotation - proceed normally
            return chain.proceed(request)
        }

        val trackingId = ZAnalyticsGraph.getApiTracker().startApi(
            method = request.method,
            apiId = trackAnnotation.apiId
        )

        // If proceed throws, the exception propagates before completeApi runs. Only calls that
        // return a response record a status code.
        val response = chain.proceed(request)
        ApiTracker.completeApi(
            tracker = ZAnalyticsGraph.getApiTracker(),
            trackingId = trackingId,
            statusCode = response.code
        )
        return response
    }
}
