package app.invoice.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to recording a payment: the payment as stored (with its id) and the server's message.
 */
data class CustomerPaymentResponse(
    @SerializedName("payment") val payment: Payment? = null,
    @SerializedName("message") val message: String? = null
)
