package com.zoho.accounts.zohoaccounts.utils

import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.invoicegenerator.R

/**
 * An activity that asks for the device credential as a fallback verification when biometric security is enabled.
 */
class BiometricFallbackVerificationActivity: AppCompatActivity() {
    var userData: UserData? = null
    lateinit var oauth2Impl: IAMOAuth2SDKImpl

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1324 is the request code passed to startActivityForResult below; results for any other
        // code are ignored.
        if (requestCode == 1324) {
            if (resultCode == RESULT_OK) {
                // userData is non-null here because the credential screen is launched only after
                // the null check in onPostCreate.
                oauth2Impl.fetchTokenAfterVerification(userData!!, IAMOAuth2SDKImpl.tokenCallback)
                finish()
            } else {
                // Any non-OK result, such as backing out of the credential screen, is reported as
                // user_cancelled.
                IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oauth2Impl = IAMOAuth2SDKImpl.getInstance(this@BiometricFallbackVerificationActivity)
        userData = oauth2Impl.getUser(intent.getStringExtra("mzuid"))
    }

    /**
     * Runs after onCreate, so userData has already been looked up from the "mzuid" extra.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (userData == null) {
            IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(IAMErrorCodes.no_user)
            return
        }
        with(getSystemService(KEYGUARD_SERVICE) as KeyguardManager) {
            // Without a PIN, pattern or password there is no device credential to confirm, so the
            // user signs in again with the email prefilled.
            if (isDeviceSecure) {
                getString(R.string.android_sso_bio_metric_dialog_title).let { title ->
                    getString(R.string.android_sso_bio_metric_dialog_description).let { description ->
                        this.createConfirmDeviceCredentialIntent(title, description).let { intent ->
                            if (intent == null) {
                                // A null intent means no credential screen can be shown; the login
                                // screen is the fallback.
                                oauth2Impl.showLoginScreen(this@BiometricFallbackVerificationActivity, mapOf("login_id" to userData!!.email))
                                finish()
                                return
                            }
                            startActivityForResult(intent, 1324)
                        }
                    }
                }
            } else {
                oauth2Impl.showLoginScreen(this@BiometricFallbackVerificationActivity, mapOf("login_id" to userData!!.email))
                finish()
            }
        }
    }
}
