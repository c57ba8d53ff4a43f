package app.invoice.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of an invoice's "payments".
 */
data class Payment(@SerializedName("payment_id") val paymentId: String? = null)
