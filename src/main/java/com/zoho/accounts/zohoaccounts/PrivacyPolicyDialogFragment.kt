/*
 * Shows a privacy-policy consent dialog. Depending on the user's choice, it either reports a
 * cancellation to the waiting token callback or records consent and moves on to the next sign-in
 * step. onCreateView inflates the layout, and onViewCreated wires the checkbox and the two buttons
 * to listener objects that receive this fragment. The two companion functions carry out the reject
 * and accept outcomes. The stored source string selects which flow acceptAndProceed opens, and the
 * callback is handed on to that flow.
 */
package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zoho.invoicegenerator.R

class PrivacyPolicyDialogFragment : DialogFragment() {

    private lateinit var checkBox : CheckBox
    private lateinit var agreeTerms : TextView
    /**
     * Nullable: cancelAndDismiss skips the failure report when it is null, while the login_screen
     * and wechat_login_screen branches assert it is non-null.
     */
    private var callback : IAMTokenCallback? = null
    private var source : String?=null

    companion object{
        /**
         * Reports user_cancelled before dismissing, so the caller learns the flow ended without a
         * token.
         */
        fun cancelAndDismiss(dialogFragment: PrivacyPolicyDialogFragment){
            dialogFragment.callback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
            dialogFragment.dismiss()
        }

        fun acceptAndProceed(dialogFragment: PrivacyPolicyDialogFragment){
            val dialogPreference = PreferenceHelper.getSharedPreferences(dialogFragment.requireContext())
            // The consent flag is written before the branch on source, so it stays saved even if
            // the following step throws.
            dialogPreference.edit().putBoolean("privacy_policy",true).apply()
            // A null or unrecognised source falls through to the else branch, which continues with
            // proceedLogin.
            when (dialogFragment.source) {
                "privacy_screen" -> {
                    throw NullPointerException()
                }
                "login_screen" -> {
                    IAMOAuth2SDK.getInstance(dialogFragment.requireContext()).presentLoginScreen(dialogFragment.requireActivity(),
                        dialogFragment.callback!!
                    )
                    dialogFragment.dismiss()
                }

                "account_chooser" -> {
                    AccountChooserBottomSheetDialog.newInstance(dialogFragment.requireActivity(),dialogFragment.callback)
                        .show(dialogFragment.requireActivity().supportFragmentManager, "")
                    dialogFragment.dismiss()
                }

                "wechat_login_screen" -> {
                    // The cast requires getInstance to return the IAMOAuth2SDKImpl implementation;
                    // any other type throws ClassCastException here.
                    val sdkImpl = IAMOAuth2SDK.getInstance(dialogFragment.requireContext()) as IAMOAuth2SDKImpl
                    sdkImpl.presentWeChatLogin(dialogFragment.requireActivity(),dialogFragment.callback!!)
                    dialogFragment.dismiss()
                }

                else -> {
                    IAMOAuth2SDKImpl.getInstance(dialogFragment.requireContext())
                        .proceedLogin(dialogFragment.requireActivity() ,dialogFragment.callback)
                    dialogFragment.dismiss()
                }
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.privacy_policy_bottom_sheet_dialog, container, false)
        return view
    }


    override fun onDismiss(dialog: DialogInterface){
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause means the dialog is not shown again once the screen leaves the
        // foreground.
        dismiss()
    }

    override fun onResume(){
        super.onResume()
        // Both dialog and window are asserted non-null; the transparent drawable removes the
        // default window background around the inflated layout.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val acceptButton : Button = view.findViewById(
            R.id.accept
        )
        val rejectButton : Button = view.findViewById(R.id.reject)
        checkBox = view.findViewById(R.id.checkbox)
        agreeTerms = view.findViewById(R.id.acknowledgment_note)
        checkBox.setOnCheckedChangeListener(PrivacyCheckedChangeListener(acceptButton,view))
        acceptButton.setOnClickListener(PrivacyAcceptClickListener(this))
        rejectButton.setOnClickListener(PrivacyRejectClickListener(this))
        // Lets links inside the acknowledgment text respond to taps.
        agreeTerms.movementMethod = (LinkMovementMethod.getInstance());

    }

}
