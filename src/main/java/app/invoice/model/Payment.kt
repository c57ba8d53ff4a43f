package app.invoice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of an invoice's "payments".
 */
data class Payment(@SerializedName("payment_id") val paymentId: String? = null) : Serializable
