/*
 * A bottom sheet lists the accounts stored by DBHelper and lets the user pick one, sign in with
 * another, manage or remove accounts, or cancel. newInstance keeps the token callback both on the
 * instance and in IAMOAuth2SDKImpl.tokenCallback; addNewAccount hands the static copy to
 * AccountsHandler, while onDismiss reports cancellation through the instance copy. onViewCreated
 * builds the adapter over userList, then fills that list from the database and refreshes the
 * adapter. The notifyCancel flag decides whether a dismissal counts as a user cancel: it starts
 * true and is cleared only when a new sign-in is started.
 */
package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.invoicegenerator.R

internal class AccountChooserBottomSheetDialog : BottomSheetDialogFragment() {
    private var adapter: AccountsDialogListAdapter? = null
    private var userList: ArrayList<UserData>? = null
    private var progressBar: ProgressBar? = null
    private var tokenCallback: IAMTokenCallback? = null
    /**
     * Read in onDismiss: while true, closing the sheet in any way (cancel, back, onPause) sends
     * user_cancelled to the callback.
     */
    private var notifyCancel = true
    private var topBar: LinearLayout? = null
    private var removeAccountLayout: RelativeLayout? = null
    private lateinit var sdk: IAMOAuth2SDKImpl

    companion object {
        /** The chooser for the stored accounts; the chosen account's token goes to callback. */
        fun newInstance(activity: android.app.Activity, callback: IAMTokenCallback?): AccountChooserBottomSheetDialog {
            IAMOAuth2SDKImpl.tokenCallback = callback
            return AccountChooserBottomSheetDialog().also { it.tokenCallback = callback }
        }
    }

    /**
     * Posted to the bottom bar so it runs after layout, when measuredHeight is known; before
     * layout the height would read 0. It sets the list's bottom margin to the bar's height so the
     * last rows are not hidden under the fixed bar, e.g. a bar measured at 120 px gives
     * bottomMargin 120.
     */
    private inner class BottomBarRunnable(private val rl_bottom: LinearLayout, private val aCD: AccountChooserBottomSheetDialog) : Runnable {
        override fun run() {
            val layoutParams = aCD.requireView().findViewById<View>(R.id.rvAccountsList).layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = this.rl_bottom.measuredHeight
            aCD.requireView().findViewById<View>(R.id.rvAccountsList).layoutParams = layoutParams
        }
    }

    private inner class AccountsListListener : AccountsDialogListAdapter.OnAccountClickedListener

    private inner class ManageClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Toggles manage mode: a hidden top bar is shown, the sheet collapses and the adapter
            // gets true; otherwise the bar hides, the sheet expands and the adapter gets false.
            if (topBar!!.visibility == View.GONE) {
                topBar!!.visibility = View.VISIBLE
                (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                adapter!!.getAccountsList(true)
            } else {
                topBar!!.visibility = View.GONE
                (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
                adapter!!.getAccountsList(false)
            }
        }
    }

    private inner class CancelClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            dismissAllowingStateLoss()
        }
    }

    private inner class RemoveAccountClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            val dialog = RemoveAccountConfirm(requireContext(), this@AccountChooserBottomSheetDialog)
            val lp = WindowManager.LayoutParams()
            // The window's attributes are copied only after show(), so the width and flag changes
            // are applied on top of the shown window's values.
            dialog.show()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = (requireContext().resources.getDimension(R.dimen.sso_dialog_content_width)).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Clears only the dim-behind bit and keeps every other flag, so the sheet behind stays
            // undimmed.
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            if (dialog.window != null) {
                dialog.window!!.attributes = lp
            }
        }
    }

    private inner class SignInOtherClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            notifyCancel = false
            addNewAccount()
        }
    }

    private fun addNewAccount() {
        // Set before dismissing so that onDismiss does not also report user_cancelled for a flow
        // that continues with the new sign-in.
        notifyCancel = false
        val activity = requireActivity()
        AccountsHandler.getInstance(activity).addNewAccount(activity, IAMOAuth2SDKImpl.tokenCallback)

        // Dismissal can fail once the fragment's state is gone; the failure is only logged,
        // because the sign-in has already been handed off.
        try {
            this.dismissAllowingStateLoss()
        } catch (ex: Exception) {
            LogUtil.logException(ex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ssokit_account_chooser_bottom_sheet_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal that did not go through addNewAccount ends the request with
        // user_cancelled.
        if (notifyCancel) {
            tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
        }
    }

    override fun onPause() {
        super.onPause()
        // The sheet does not outlive a pause; leaving the screen dismisses it, and onDismiss then
        // reports a cancel unless a sign-in was started.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(dialogView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(dialogView, savedInstanceState)
        sdk = IAMOAuth2SDKImpl.getInstance(requireContext())

        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val rl_bottom_bar = requireView().findViewById<LinearLayout>(R.id.fixed_bottom_bar)
        topBar = dialogView.findViewById(R.id.top_bar)
        // The runnable waits for the bar to be measured before adjusting the list margin.
        rl_bottom_bar.post(BottomBarRunnable(rl_bottom_bar, this))

        progressBar = dialogView.findViewById(R.id.pbProgress)
        removeAccountLayout = dialogView.findViewById(R.id.remove_account_layout)
        userList = ArrayList()
        // The adapter is built over userList while it is still empty; the rows appear after the
        // list is filled below and notifyDataSetChanged is called.
        adapter = AccountsDialogListAdapter(context, userList!!, AccountsListListener())

        val rvAccList = requireView().findViewById<View>(R.id.rvAccountsList) as RecyclerView
        rvAccList.layoutManager = LinearLayoutManager(context)
        rvAccList.adapter = adapter
        progressBar!!.visibility = View.VISIBLE

        IAMOAuth2SDK.getInstance(activity).authorize()
        userList!!.clear()

        userList!!.addAll(DBHelper.getInstance(activity).getAllUsers())
        // With no stored accounts there is nothing to choose, so the sign-in flow starts at once
        // and this sheet dismisses itself without a cancel error.
        if (userList!!.isEmpty()) {
            addNewAccount()
        }
        adapter?.notifyDataSetChanged()
        progressBar!!.visibility = View.GONE

        val llSignInOtherAccount = dialogView.findViewById<LinearLayout>(R.id.ll_sign_in_other_account)
        val tv_manage = dialogView.findViewById<TextView>(R.id.tv_manage)
        val tv_remove = dialogView.findViewById<TextView>(R.id.remove_account)
        val tv_cancel = dialogView.findViewById<TextView>(R.id.cancel_action)

        // Manage is hidden when web login is not allowed, so ManageClickListener can only run when
        // it is.
        if (!sdk.isWebLoginAllowed()) {
            tv_manage.visibility = View.GONE
        }

        tv_remove.setOnClickListener(RemoveAccountClickListener())
        tv_cancel.setOnClickListener(CancelClickListener())
        llSignInOtherAccount.setOnClickListener(SignInOtherClickListener())
        tv_manage.setOnClickListener(ManageClickListener())
    }
}
