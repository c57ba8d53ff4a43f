/*
 * Receives the answer to the permission request. When it is granted, the code goes straight on to
 * SettingsScreens.launchFilePicker with the same dialog flag and launcher. Otherwise it only shows
 * a storage-permission-not-granted toast and opens nothing.
 */
package app.settings2

import com.zoho.invoicegenerator.R
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import app.invoice.details2.ToastUtils

class PermissionResultHandler(
    val mContext: Context,
    val showPermissionDialog: MutableState<Boolean>,
    val pickFileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            SettingsScreens.launchFilePicker(
                mContext,
                showPermissionDialog,
                pickFileLauncher
            )
        } else {
            ToastUtils.showToast(
                mContext,
                mContext.getString(R.string.storage_permission_not_granted),
                mContext
            )
        }
    }
}
