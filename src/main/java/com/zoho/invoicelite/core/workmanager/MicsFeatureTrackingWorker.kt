/*
 * Background job that reports one feature-tracking event, named by the "type" input, through
 * TrackingApi and logs the outcome as an analytics event. It fails outright without a signed-in
 * user or a type, or after too many attempts. An API success returns success, and any other result
 * logs its error details and asks WorkManager for a retry.
 */
package com.zoho.invoicelite.core.workmanager

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import app.settings.ui.AppticsHelper
import tracking.TrackingApi as RemoteDataSource
import app.network.ApiResult
import app.network.safeApiCall

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers

class MicsFeatureTrackingWorker(val mContext: Context, workerParams: WorkerParameters, val remoteDataSource: RemoteDataSource): CoroutineWorker(mContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {

        val type = inputData.getString("type")

        if(!IAMOAuth2SDK.getInstance(mContext).isUserSignedIn() || type.isNullOrBlank()) {
            return ListenableWorker.Result.failure()
        }

        // runAttemptCount starts at 0, so runs 0 through 7 call the API and the ninth run, count
        // 8, stops here.
        if(this.runAttemptCount > 7) {
            AppticsHelper.logAnalyticsEvent("worker_failure_limit_reached", "mics_tracking_worker", null)
            return ListenableWorker.Result.failure()
        }

        val keys = HashMap<String, String>()

        // The type is URL-encoded as UTF-8 before it is sent.
        keys["type"] = URLEncoder.encode(type, "UTF-8")

        val result = safeApiCall(Dispatchers.IO) {
            remoteDataSource.logMicsFeatureTracking(keys)
        }

        if(result is ApiResult.Success<*>) {
            AppticsHelper.logAnalyticsEvent("success", "mics_tracking_worker", null)
            return ListenableWorker.Result.success()
        }

        // Anything other than Success is taken to be ApiResult.Failure, whose code and
        // errorMessage feed the failure event.
        result as ApiResult.Failure

        val props = HashMap<String, String>()

        props["ErrorCode"] = "${result.code}"
        props["ErrorMessage"] = "${result.errorMessage}"
        props["Type"] = "${inputData.getString("type")}"

        AppticsHelper.logAnalyticsEvent("failure", "mics_tracking_worker", props)

        // Each retry raises runAttemptCount toward the limit checked above.
        return ListenableWorker.Result.retry()
    }
}
