package app.tax

/**
 * Saudi and UAE edition tax input of one line item: the single VAT rate and its field error.
 */
data class ArabTax(
    val tax: String? = null,
    val taxError: Int? = null
)
