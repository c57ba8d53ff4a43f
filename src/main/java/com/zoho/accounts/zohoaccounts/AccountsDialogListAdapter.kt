/*
 * Binds each UserData to an inflated chooser row and passes taps to the listener together with the
 * adapter's manage flag. getAccountsList switches that flag and redraws every row, so later taps
 * act in the new mode.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.invoicegenerator.R

/**
 * The account chooser's rows. A tap makes that account current and fetches its token for the
 * waiting callback; in manage mode (getAccountsList(true)) a tap removes the account instead.
 */
internal class AccountsDialogListAdapter(
    private val context: Context?,
    private val users: ArrayList<UserData>,
    private val listener: OnAccountClickedListener,
) : RecyclerView.Adapter<AccountsDialogListAdapter.Holder>() {

    private var manage = false

    interface OnAccountClickedListener {
        /**
         * A default method: a listener that does not override it revokes the account through
         * AccountsHandler in manage mode, or otherwise makes it the current user and requests its
         * token only when a token callback is waiting.
         */
        fun onAccountClicked(context: Context, user: UserData, manage: Boolean) {
            val sdk = IAMOAuth2SDKImpl.getInstance(context)
            if (manage) {
                AccountsHandler.getInstance(context).revoke(user, null)
            } else {
                sdk.setCurrentUser(user)
                IAMOAuth2SDKImpl.tokenCallback?.let { sdk.getToken(user, it) }
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
        val email: TextView = view.findViewById(R.id.tvEmail)
        val image: ImageView = view.findViewById(R.id.ivUserImage)
    }

    fun getAccountsList(manage: Boolean) {
        this.manage = manage
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.ssokit_account_chooser_row, parent, false))

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        holder.name.text = user.displayName
        holder.email.text = user.email
        // The adapter's context is preferred; when it is null the tapped view's context is used,
        // so the listener always gets one. The manage flag is read when the tap happens, not when
        // the row is bound.
        holder.itemView.setOnClickListener { listener.onAccountClicked(context ?: it.context, user, manage) }
    }
}
