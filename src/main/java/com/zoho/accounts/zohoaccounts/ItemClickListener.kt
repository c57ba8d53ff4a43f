/*
 * Forwards a row click to the adapter's onItemClick, passing the item bound at construction.
 */
package com.zoho.accounts.zohoaccounts

import android.view.View

class ItemClickListener(
    private val adapter: DCSwitchBottomSheet.ItemAdapter,
    private val item: ZIAMLoginModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
