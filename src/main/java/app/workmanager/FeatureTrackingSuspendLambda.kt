/*
 * Suspends while the worker's remote data source logs the given feature-tracking parameters.
 */
package app.workmanager

import com.zoho.invoicelite.core.workmanager.MicsFeatureTrackingWorker

import java.util.HashMap

suspend fun featureTrackingRequest(worker: MicsFeatureTrackingWorker, trackingParams: HashMap<String, String>) {
    worker.remoteDataSource.logMicsFeatureTracking(trackingParams)
}
