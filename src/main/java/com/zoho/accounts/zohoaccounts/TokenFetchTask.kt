/*
 * Gets the user's token from IAMOAuth2SDKImpl off the main thread, then on the main thread hands
 * it, possibly null, to UserData.fetchPhoto, which either starts the profile fetch or reports the
 * failure to the callback.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.os.AsyncTask
import photo.PhotoLoader

internal class TokenFetchTask(private val userData: UserData, private val mContext: Context,
                              private val user: UserData,
                              private val callback: PhotoLoader.Callback) : AsyncTask<Void?, Void?, IAMToken?>() {

    override fun doInBackground(vararg voids: Void?): IAMToken? {
        return IAMOAuth2SDKImpl.getInstance(mContext).getToken(user)
    }

    override fun onPostExecute(token: IAMToken?) {
        super.onPostExecute(token)
        userData.fetchPhoto(mContext, token,callback)

    }
}
