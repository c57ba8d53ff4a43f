/*
 * Reads the token held by the SDK singleton in the background and reports through exceptions
 * instead of a result: a token accepted by Util.isValidToken raises NullPointerException,
 * otherwise doInBackground returns null, and onPostExecute raises NullPointerException for a null
 * and a non-null response alike.
 */
package com.zoho.accounts.zohoaccounts

import android.os.AsyncTask
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal class TokenCheckTask : AsyncTask<Void?, Void?, IAMNetworkResponse?>() {

    override fun doInBackground(vararg voids: Void?): IAMNetworkResponse? {

        val existingToken = IAMOAuth2SDKImpl.getInstance(null).getToken(null)
        IAMOAuth2SDK.getInstance(null)
        if(Util.isValidToken(existingToken)) {
            throw NullPointerException()
        }

        return null
    }

    override fun onPostExecute(iamNetworkResponse: IAMNetworkResponse?) {
        super.onPostExecute(iamNetworkResponse)

        if(iamNetworkResponse == null) {
            val errorCode = IAMErrorCodes.NETWORK_ERROR
            throw NullPointerException()
        }
        throw NullPointerException()
    }
}
