/*
 * Callback that shows a toast with the invalid-request message, read from the captured context
 * each time it runs.
 */
package app.accounterror

import android.content.Context
import app.invoice.details2.ToastUtils
import com.zoho.invoicegenerator.R

class InvalidRequestToast(private val context: Context) : () -> Unit {
    override fun invoke() {
        ToastUtils.showToast(context, context.getString(R.string.zohoinvoice_android_invalid_Request_type))
    }
}
