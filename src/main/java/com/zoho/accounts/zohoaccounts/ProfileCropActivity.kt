/*
 * Downloads the image named by the launching intent into a crop view and finishes early if the
 * download fails. The send and cancel icons are wired to listener objects that act on the crop
 * view and this activity. Window insets are handled by hand because the layout draws behind the
 * system bars.
 */
package com.zoho.accounts.zohoaccounts

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.zoho.invoicegenerator.R
import imagedownload.DownloadError
import imagedownload.ImageDownloadHelper

class ProfileCropActivity : AppCompatActivity() {

    private val imageDownLoadHelper = ImageDownloadHelper()

    companion object{
         private const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // Edge-to-edge drawing; the insets listener set on parentView keeps content clear of the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(window,false)
        setContentView(R.layout.activity_profile_crop)

        val parentView = findViewById<View>(R.id.parent_view)
        val insetsListener = SystemBarsMarginListener()
        ViewCompat.setOnApplyWindowInsetsListener(parentView, insetsListener)
        val sendButton = findViewById<ImageView>(R.id.send_image)
        val cancelButton = findViewById<ImageView>(R.id.cancel_image)
        val photoCropView = findViewById<PhotoCropView>(R.id.crop_profile_ui)
        // The "imageUrl" extra is required; a missing value throws here before the download
        // starts.
        val imageUrl = intent.getStringExtra("imageUrl")!!
        val imageLoadCallback = object: ImageDownloadHelper.Callback{
            override fun onSuccess(bitmap: Bitmap){
                photoCropView.setBitmap(bitmap)
            }

            override fun onFailure(error: DownloadError){
                // INITIAL_VALUE is 0, the same value as Activity.RESULT_CANCELED, so the caller
                // sees a cancelled result along with the original intent.
                setResult(INITIAL_VALUE,intent)
                finish()
            }
        }

        IAMOAuth2SDK.getInstance(this)
        IAMOAuth2SDKImpl.userData?.zuid!!

        imageDownLoadHelper.downloadImage(this,
            imageUrl,
            imageLoadCallback)

        sendButton.setOnClickListener(CropConfirmClickListener(photoCropView,this))
        cancelButton.setOnClickListener(CropCancelClickListener(this))
    }

}
