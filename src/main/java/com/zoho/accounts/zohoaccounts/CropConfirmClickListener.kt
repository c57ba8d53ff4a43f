package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.view.View

class CropConfirmClickListener(
    private val cropView: PhotoCropView,
    private val activity: ProfileCropActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Fails with a NullPointerException when the crop view holds no image
        cropView.bitmap!!
        cropView.imageCoordinates!!
        // Reports success with the same intent that started the activity, then closes it.
        activity.run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
