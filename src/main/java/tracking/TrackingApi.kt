/*
 * Retrofit posts to featuretracking and adds each map entry as a query parameter, with values sent
 * exactly as given. The reply is parsed into ErrorResponse.
 */
package tracking

import app.model.common.ErrorResponse
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The invoice API's feature tracking, as MicsFeatureTrackingWorker calls it: the worker sends the
 * feature's type already URL-encoded.
 */
interface TrackingApi {
    @POST("featuretracking")
    suspend fun logMicsFeatureTracking(@QueryMap(encoded = true) params: Map<String, String>): ErrorResponse
}
