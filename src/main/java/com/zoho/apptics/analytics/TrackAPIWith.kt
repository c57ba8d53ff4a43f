package com.zoho.apptics.analytics

/**
 * Marks a Retrofit method whose calls [AppticsApiTrackingInterceptor] tracks under [apiId].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackAPIWith(val apiId: Long)
