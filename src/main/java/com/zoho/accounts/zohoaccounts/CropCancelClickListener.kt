/*
 * Cancel button for the crop screen: returns RESULT_CANCELED with the activity's own launch
 * intent, then closes the activity.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.view.View

class CropCancelClickListener(
    private val activity: ProfileCropActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.run {
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }
}
