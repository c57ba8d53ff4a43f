/*
 * Tells the discount-type handler whether the tapped label is exactly "%".
 */
package app.invoice.create

class PercentToggleAction(
    val callback: DiscountTypeChangeHandler,
    val text: String
) : () -> Unit {

    override fun invoke() {
        callback.invoke(text == "%")
    }
}
