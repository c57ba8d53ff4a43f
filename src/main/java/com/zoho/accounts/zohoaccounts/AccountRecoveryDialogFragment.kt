/*
 * A non-cancelable dialog shows three numbers taken from an IAMNotification and sends the tapped
 * one, with the notification's request id, zuid and push data, to IAMOAuth2SDKImpl.verifyPushOtp.
 * The notification is written to the saved state as Gson JSON and read back from it in
 * onViewCreated, so it survives recreation. Every way out (deny, no notification numbers, no
 * network, no request id, a verification error, or an event on
 * AccountRecoveryNotificationDiscardEvent) closes the dialog or at least finishes the host
 * activity.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.zoho.accounts.zohoaccounts.listener.AccountRecoveryCallback
import com.zoho.invoicegenerator.R

class AccountRecoveryDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        private const val KEY_NOTIFICATION = "Notification"
    }

    private lateinit var pushNumber1: MaterialButton
    private lateinit var pushNumber2: MaterialButton
    private lateinit var pushNumber3: MaterialButton
    private lateinit var progressBar: ProgressBar
    private var requestId: String? = null
    private var notification: IAMNotification? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Together with setCanceledOnTouchOutside(false) in onStart, back presses and outside taps
        // cannot close the dialog; only the buttons, errors and discard events do.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.account_recovery_dialog_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        val window = dialog!!.window
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null notification serialises to the JSON "null", which reads back as null and leads to
        // dismissal.
        outState.putString(KEY_NOTIFICATION, com.google.gson.Gson().toJson(this.notification))
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pushNumber1 = view.findViewById(R.id.push_number1)
        pushNumber2 = view.findViewById(R.id.push_number2)
        pushNumber3 = view.findViewById(R.id.push_number3)
        progressBar = view.findViewById(R.id.push_progress_bar)
        val denyButton = view.findViewById<AppCompatButton>(R.id.deny)
        if (savedInstanceState != null) {
            val notificationJson = savedInstanceState.getString(KEY_NOTIFICATION)
            if (notificationJson != null) {
                notification = com.google.gson.Gson().fromJson(notificationJson, IAMNotification::class.java)
            }
        }
        val notificationData = notification?.pushNumbers
        if (notificationData != null && !notificationData.isEmpty()) {
            var pushNo: List<String>? = null
            if (notification != null) {
                pushNo = notification?.pushNumbers?.split(",")
            }
            requestId = notification?.requestId
            // Number buttons are filled only when the comma list has exactly three parts; e.g.
            // "12, 45, 78" splits into "12", " 45", " 78" and is trimmed to 12, 45 and 78.
            if (pushNo != null && pushNo.isNotEmpty() && pushNo.size == 3) {
                pushNumber1.text = pushNo[0].trim()
                pushNumber2.text = pushNo[1].trim()
                pushNumber3.text = pushNo[2].trim()
            }
            val verifyEmail: AppCompatTextView =
                view.findViewById(R.id.account_recovery_verify_email)
            verifyEmail.text = notification?.email
            pushNumber1.setOnClickListener(this)
            pushNumber2.setOnClickListener(this)
            pushNumber3.setOnClickListener(this)
        } else {
            // Without push numbers there is nothing to confirm, so the dialog closes and the host
            // activity finishes.
            dismiss()
            activity?.finish()
        }
        denyButton.setOnClickListener(this)
        // Collection is tied to the view's lifecycle; any emitted discard event closes the dialog
        // and finishes the activity.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            AccountRecoveryNotificationDiscardEvent.eventFlow.collect {
                dismiss()
                activity?.finish()
            }
        }
    }

    private fun verifyPush(pushNumber: Int) {
        // A failure while reading connectivity counts as offline.
        val isConnected = try {
            val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            cm != null && cm.activeNetworkInfo != null
        } catch (ex: Exception) {
            false
        }
        if (!isConnected) {
            // Offline, the activity finishes without sending anything and without an error
            // message.
            activity?.finish()
            return
        }

        if (requestId == null || requestId!!.isEmpty()) {
            activity?.finish()
            // The description is set on the shared IAMErrorCodes value, so later readers of
            // iam_network_response_error see the recovery message.
            IAMErrorCodes.iam_network_response_error.description =
                getString(R.string.common_sso_account_recovery_error)
            return
        }

        progressBar.visibility = View.VISIBLE

        val sdk = IAMOAuth2SDKImpl.getInstance(requireContext())
        val context = requireContext()
        val requestId = requestId!!
        val zuid: String = notification?.zuid!!
        val mPushData: String? = notification?.pushData
        // Only failures are handled here: the spinner hides, the dialog closes and the activity
        // finishes.
        val callback = object : AccountRecoveryCallback {
            override fun onError(errorCodes: IAMErrorCodes) {
                progressBar.visibility = View.GONE
                dismiss()
                activity?.finish()
            }
        }

        sdk.verifyPushOtp(context, pushNumber, requestId, zuid, mPushData, callback)
    }

    override fun onClick(v: View?) {
        val viewId = v!!.id
        if (viewId == R.id.push_number1) {
            // The button's text, filled from the notification, is parsed as an Int and sent as the
            // chosen number.
            verifyPush(pushNumber1.text.toString().toInt())
        } else if (viewId == R.id.push_number2) {
            verifyPush(pushNumber2.text.toString().toInt())
        } else if (viewId == R.id.push_number3) {
            verifyPush(pushNumber3.text.toString().toInt())
        } else if (viewId == R.id.deny) {
            dismiss()
            activity?.finish()
        }
    }
}
