/*
 * Background thread that loads the native library, then sets up DBHelper, the SDK and CryptoUtil
 * in that order.
 */
package com.zoho.accounts.zohoaccounts

class SdkInitThread(sdk: IAMOAuth2SDKImpl) : Thread() {
    val sdk = sdk;
    override fun run() {
        val sdk = sdk;
        val context = sdk.context;
        try {
            System.loadLibrary("native-iam-lib");
            DBHelper.getInstance(context)
            sdk.initialize()
            CryptoUtil.init(context);
        } catch (e : UnsatisfiedLinkError ) {
            LogUtil.logException(e);
        }
    }
}
