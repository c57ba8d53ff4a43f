/*
 * Runs UserData.fetchProfile off the main thread, then on the main thread passes the response,
 * token and photo callback to that same UserData's applyProfileResponse.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.os.AsyncTask
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import photo.PhotoLoader

internal class ProfileFetchTask(val userData: UserData, private val mContext: Context,
                                val token: IAMToken?,
                                private val callback: PhotoLoader.Callback) : AsyncTask<Void?, Void?, IAMNetworkResponse?>() {

    override fun doInBackground(vararg voids: Void?): IAMNetworkResponse? {
        return userData.fetchProfile(mContext, token)
    }

    override fun onPostExecute(iamNetworkResponse: IAMNetworkResponse?) {
        super.onPostExecute(iamNetworkResponse)

        // The token is force-unwrapped here, so the task needs a non-null token; fetchPhoto only
        // starts it after a null check.
        userData.applyProfileResponse(mContext, token!!, iamNetworkResponse,callback)

    }
}
