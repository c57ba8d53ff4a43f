package app.tax

/**
 * India edition tax input of one line item: the GST rate (split into halves unless taxType is 1),
 * the cess rate kept as igst, the HSN/SAC code and its label, each with its field error.
 */
data class IndianGstTax(
    val gst: String? = null,
    val igst: String? = null,
    val hsn: String? = null,
    val hsnLabel: String = "HSN",
    val taxType: Int = 0,
    val gstError: Int? = null,
    val igstError: Int? = null,
    val hsnError: Int? = null
)
