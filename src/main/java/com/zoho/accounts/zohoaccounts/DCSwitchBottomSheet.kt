/*
 * Shows each configured login model as one text row in a bottom sheet, labelled with its data
 * centre's location. A tap runs PresentLoginScreenBlock on that model and closes the sheet. If a
 * sign-in callback is waiting, it then starts the sign-in again with that callback. Last, it
 * finishes the host activity.
 */
package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the data centres' sign-in pages; picking one makes it the default and opens the sign-in
 * again there.
 */
class DCSwitchBottomSheet : BottomSheetDialogFragment() {

    /**
     * Inner, so onItemClick can dismiss the sheet and reach its activity.
     */
    inner class ItemAdapter(private val items: List<ZIAMLoginModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].dc.location
            // A new listener is set on every bind, because rows are recycled and must carry the
            // model at their current position.
            holder.itemView.setOnClickListener(ItemClickListener(this, items[position]))
        }

        fun onItemClick(item: ZIAMLoginModel) {
            // Runs first, before the sign-in is presented again below.
            PresentLoginScreenBlock().invoke(item)
            // The sheet is dismissed even if the host has already saved its state.
            dismissAllowingStateLoss()
            // Restarts only when an activity is attached and a sign-in callback is waiting;
            // otherwise the sheet only closes and the activity finishes.
            activity?.let { IAMOAuth2SDKImpl.tokenCallback?.let { cb -> IAMOAuth2SDK.getInstance(it).presentLoginScreen(it, cb) } }
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // Rows follow the order of IAMConfig's loginModels when the view is created.
            adapter = ItemAdapter(IAMConfig.getInstance().loginModels)
        }
}
